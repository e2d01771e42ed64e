/*
 * Lets a member pick triple-pana numbers from a searchable dialog, enter points for each number,
 * and submit the bet to a server. The picked numbers live in `list`, which both the on-screen
 * OpenGameListAdapter and the dialog's NumberListAdapter work from. The displayed total is the
 * points multiplied by the size of `list`, and it is recomputed on each points edit, each pick and
 * each delete. DataViewModel LiveData supplies the number catalogue, the betting limits, the
 * betting status and the wallet balance. TriplePanaValidation checks all of these before openGame
 * or openGameStartLine builds the JSON and posts it with Retrofit, and the `status` argument
 * chooses between those two flows. The fragment is itself the click listener for its own views and
 * for the rows of both adapters, and the number dialog must have been opened once before a bet can
 * be submitted.
 */
package com.pritalor.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.AdapterClasses.NumberListAdapter;
import com.pritalor.AdapterClasses.OpenGameListAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.GameNumberModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;
import com.pritalor.Utility.JsonDeserializer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick method dispatches every click by view id, covering the number field, the dialog's
 * OK, submit, the success button, a row pick in the dialog and a row delete in the picked list.
 */
public class TriplePanaFragment extends Fragment implements View.OnClickListener {
    View view;
    ProgressBar progressBar;
    RadioGroup radioGroup;
    TextView textView;
    TextView okSingleDigit;
    RadioButton open, close;
    TextView submitTriplePana;
    String memberId;
    CardView success;
    /**
     * Stays empty until a radio button is checked; the regular-market flow refuses to submit while
     * it is empty.
     */
    String bettype = "";
    Button succesBtn;
    MediaPlayer mediaPlayer;
    String number = "";
    String gameName = "Triple Pana";
    RelativeLayout scrollview;
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    Dialog dialog;
    NumberListAdapter numberListAdapter;
    RecyclerView game_list_recycler_triple_pana;
    public TextView wallet_balanceToolbar;
    TextView openGameTotalAmount;
    List<Integer> numberarrray = new ArrayList<>();
    LinearLayoutManager llm;
    OpenGameListAdapter adapter;
    JsonArray jsonArray = new JsonArray();
    /**
     * Holds the points text, or "-" when the points field is empty; the "-" is passed to the
     * adapter in place of a number.
     */
    String amount = "0";
    JsonObject jsonObject = new JsonObject();
    /**
     * The picked numbers. A pick replaces this reference with the dialog adapter's selection,
     * which is why every change is pushed back to the adapter through setData.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * totalAmountGame is the points times the number of picks, kept as text and parsed again
     * during validation; the market fields come from the constructor or from the arguments.
     */
    String totalAmountGame, marketId, marketName, marketStatus, gameId, gameChoiceId, status, bettingTimeStarLine;
    LinearLayout layout;
    TextView date;
    EditText points;
    /**
     * Both betting limits are filled from the admin details observer and compared against the
     * points entered for each number, not against the total.
     */
    private int minimumbettingamount = 0;
    String lastsearchtext = "";
    int maximumbettingamount = 0;
    /**
     * Stays empty until the profile arrives, so until then validation treats betting as
     * deactivated.
     */
    String bettingstatus = "";
    private RoomViewModel noteViewModel;
    /**
     * True until showDialog has run once; onClick uses it to choose between building the dialog
     * and reusing it.
     */
    boolean isfirst = true;
    RelativeLayout choseBatRelativeLayout ;
    View.OnClickListener onClickListener;
    DataViewModel mainViewModel;
    RecyclerView listView;
    String TiplePanaPoints;
    TextView toolbarTitle;
    ImageView titleicon;

    /**
     * Each value is stored in a field and also written to the arguments under the same keys that
     * onCreate reads back.
     */
    public TriplePanaFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus, String status, String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine = bettingTimeStarLine;
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        args.putString("gameId", gameId);
        args.putString("gameChoiceId", gameChoiceId);
        args.putString("marketName", marketName);
        args.putString("marketStatus", marketStatus);
        args.putString("status", status);
        args.putString("bettingTimeStarLine", bettingTimeStarLine);
        setArguments(args);
    }

    /**
     * Leaves every market field null; onCreate fills them only when arguments are present.
     */
    public TriplePanaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates this screen with the no-argument constructor, so the values come
        // back from the arguments.
        if (getArguments() != null) {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            gameChoiceId = getArguments().getString("gameChoiceId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
            status = getArguments().getString("status");
            bettingTimeStarLine = getArguments().getString("bettingTimeStarLine");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_triple_pana, container, false);
        // The member id comes from the "CustomerDetails" preferences and is empty when no
        // "CustomerId" was saved.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
         // This has to be set before init, because init hands onClickListener to
         // OpenGameListAdapter; assigning it later would give the adapter null.
         onClickListener = TriplePanaFragment.this;
        init();
        // Star-line bets carry no BetType, so the open/close choice is hidden for them.
        if (status.equalsIgnoreCase("starLineMarket")) {
            choseBatRelativeLayout.setVisibility(View.GONE);
        }
        // Runs after init because the observers write into views that init looks up, such as
        // wallet_balanceToolbar.
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // Formats today's date in the device locale's full style, for example with the weekday and
        // month spelled out.
        String currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        date.setText(currentDate);
        return view;
    }

    private void init() {
        Toolbar toolbar= view.findViewById(R.id.toolbar);
        this.wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        this.toolbarTitle= toolbar.findViewById(R.id.toolbarTitle);
        // The title is always the fixed gameName rather than anything passed in.
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                getActivity().onBackPressed();
            }
        });

        scrollview = view.findViewById(R.id.scrollview);
        // Scoped to this fragment; it is used to cache the profile in Room and, in roomdatabase,
        // to read it back.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateTriplePana);
        textView = view.findViewById(R.id.TriplePanaNumbertextView);
        points = view.findViewById(R.id.edtTriplePanaPoints);
        radioGroup = view.findViewById(R.id.radioGroupTriplePana);
        open = view.findViewById(R.id.radioBtnOpenTriplePana);
        close = view.findViewById(R.id.radioBtnCloseTriplePana);
        success = view.findViewById(R.id.successTriplePanaBat);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnTriplePana);
        layout = view.findViewById(R.id.parentTriplePana);
        game_list_recycler_triple_pana = view.findViewById(R.id.game_list_recycler_triple_pana);
        submitTriplePana = view.findViewById(R.id.submitTriplePana);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        choseBatRelativeLayout = view.findViewById(R.id.choseBatRelativeLayout);
        titleicon=view.findViewById(R.id.titleicon);
        // Auto-measure together with disabled nested scrolling lets the picked list grow inside
        // the outer scrolling layout.
        llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler_triple_pana.setLayoutManager(llm);
        // The adapter starts on the initial empty list; later changes reach it through setData.
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler_triple_pana.setAdapter(adapter);
        game_list_recycler_triple_pana.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        textView.setOnClickListener(this);
        submitTriplePana.setOnClickListener(this);
        succesBtn.setOnClickListener(this);

        // For a market whose status is Close, only the Close radio button can be chosen.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than the Open button, including a clear, sets the type to
                // "Close".
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioBtnOpenTriplePana) {
                    bettype = "Open";

                } else {
                    bettype = "Close";
                }
            }
        });

        points.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    // Example: typing "50" with 3 numbers picked gives a total of "150". Text that
                    // is not an integer makes parseInt throw here.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    // Only when the text is not the word "amount" and at least one number is
                    // picked do the adapter rows get the new points.
                    if (!s.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }
                } else {
                    // When the field is cleared, the rows show "-" and the displayed total drops
                    // to 0; totalAmountGame itself keeps its last value.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });
    }

    /**
     * Called from onCreateView and again after each successful bet, so the profile, catalogue,
     * limits and balance are refreshed.
     */
    public void mutablelivedata() {

        // ViewModelProviders returns the same DataViewModel for this fragment on each call.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if(profileDetailsModals!=null){
                    if (profileDetailsModals.size() > 0) {

                        // The profile list is cached in Room, and the first profile's wallet
                        // balance and betting status drive validation.
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);

                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        // The wallet balance is kept in a static field on HomePageActivity and
                        // parsed during validation, and it is also pushed to
                        // FetchDataRepository.walletbalance.
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();

                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                }
            }
        });

        mainViewModel.gettriplepanamodel().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels) {

                // The check is on the field, which starts as a non-null list, so the field is
                // replaced on each emission, even with a null list.
                if(TriplePanaFragment.this.gameNumberModels!=null) {
                    TriplePanaFragment.this.gameNumberModels = gameNumberModels;

                }
            }
        });

        // Observed with this fragment's view as owner. Both limits stay 0 until parsed; with a
        // maximum of 0, every positive amount fails the maximum check.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0) {
                        try {
                            // A value that cannot be parsed throws and is swallowed. If the
                            // minimum parses but the maximum does not, only the minimum is
                            // updated.
                            minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                            maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());

                        } catch (Exception e) {

                        }

                    }
                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Shows the balance with a currency sign in front; null emissions leave the
                    // last text in place.
                    wallet_balanceToolbar.setText("\u20B9" + s);
                }
            }
        });
    }

    /**
     * Reads the cached profile back from Room. It is observed with the activity as owner, so it
     * stays registered until the activity is destroyed rather than this view.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null) {
                    if (profileDetailListTables.size() > 0) {
                        // The first row's first profile supplies the balance, which is shown
                        // without the currency sign.
                        HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                        wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    }

                }

            }
        });

    }

    /**
     * Checks run in this order: empty points, betting status, positive amount, minimum, maximum,
     * picked numbers, and finally whether the wallet covers the whole total. Only then is the
     * request routed by status. For example, 50 points on 4 numbers is 200, which fails against a
     * balance of 150. A status that is neither value sends nothing.
     */
    public void TriplePanaValidation() {
        // Parsed before any other check, so wallet_amt must hold integer text or the method throws
        // before any message is shown.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        TiplePanaPoints = points.getText().toString().trim();
        if (TiplePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else {
            if (!bettingstatus.equalsIgnoreCase("Active")) {
                Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
            } else if (Integer.parseInt(TiplePanaPoints) <= 0) {
                Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(TiplePanaPoints) < minimumbettingamount) {
                Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(TiplePanaPoints) > maximumbettingamount) {
                Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
            } else if (list.size() <= 0) {
                Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(totalAmountGame) <= currentAmount) {
                // Regular markets also need an open/close choice, while star-line markets go
                // straight to their own request.
                if (status.equalsIgnoreCase("market")) {
                    if (!bettype.isEmpty()) {
                        openGame();
                    } else {
                        Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.equalsIgnoreCase("starLineMarket")) {
                    openGameStartLine();
                }
            } else {
                Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openGame() {

        try {

            // numberListAdapter exists only once showDialog has run; validation needs picked
            // numbers, and those are picked only there.
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            // Both are rebuilt on each submission, so a second attempt does not carry rows over
            // from the first.
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();

            for (int i = 0; i < selectedbid.size(); i++) {
                // This local object shadows the field, so each row is a separate object while the
                // field remains the outer payload.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                // Every row carries the same points string, the one last stored in amount.
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            // GameId "1" and GamechoiceId "5" are sent as fixed values, not taken from the gameId
            // or gameChoiceId fields.
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "5");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            jsonObject.addProperty("BetType", bettype);

            // The whole payload travels as one JSON string argument to the Retrofit call.
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            // The progress dialog is hidden in every callback branch.
            progressBar.showDialog();

            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        // The progress dialog is hidden first, then the method stops if the
                        // fragment is no longer attached, before it touches any toast or view.
                        if (getContext() == null) return;
                        // The server's status text decides the outcome; the comparison ignores
                        // case.
                        String status = response.body().getStatus();

                        if (status.equalsIgnoreCase("success")) {

                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Refreshes the profile so the toolbar balance reflects the deducted
                            // total.
                            mutablelivedata();

                            // The success card replaces the form and a sound plays.
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            // Replaces the fragment-level listener on the success button, so
                            // closing now also stops and releases this player.
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    success.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();


                                }
                            });

                        } else {
                            // Statuses other than "success" and "closed" are reported as "No Bet".
                            if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                                Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // When the request fails and the fragment is still attached, a toast is shown
                    // and the progress dialog is hidden.
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        } catch (Exception e) {
            // Any exception while building the request is printed and nothing is sent; this
            // includes a null numberListAdapter.
            e.printStackTrace();
        }
    }

    /**
     * The payload matches openGame without MarketId, MarketName and BetType, and adds
     * star_line_bat_time from the constructor; it is posted to setStarLineBid.
     */
    public void openGameStartLine() {
        try {
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for (int i = 0; i < selectedbid.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GamechoiceId", "5");
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);


            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();

            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;

                        // Any status other than "success" is reported as "No Bet"; there is no
                        // separate closed message here.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            mutablelivedata();

                            // On success this shows the same card, plays the same sound and gives
                            // the same close behaviour as openGame.
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    success.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();

                                }
                            });

                        } else {
                            Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDialog() {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        // The dialog spans the full width, wraps its height, sits centred and has a transparent
        // background so the layout draws its own frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn_ok only dismisses; the picks remain in the adapter and in list.
                dialog.dismiss();
            }
        });
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        // okSingleDigit is routed through this fragment's onClick, which also just dismisses the
        // dialog.
        okSingleDigit.setOnClickListener(this);
        // The previous search text is restored before the watcher is attached, so this restore
        // does not itself run the filter.
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        // The adapter gets the catalogue, the current picks and this fragment as row click
        // listener, which is how layout_Selection clicks reach onClick.
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list,onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is saved so that a rebuilt dialog can show it again, and each keystroke
                // filters the number list.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Later clicks reuse this dialog instead of building a new one
        isfirst = false;
    }


    @Override
    public void onClick(View view) {

        // The first tap builds the dialog. Later taps reshow it and push the current catalogue and
        // picks, so numbers deleted on the main screen are unselected there too.
        if (view.getId() == R.id.TriplePanaNumbertextView) {
            if (isfirst) {
                showDialog();
            } else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels, list);
            }

        } else if (view.getId() == R.id.okSingleDigit) {
            dialog.dismiss();
        } else if (view.getId() == R.id.submitTriplePana) {
            TriplePanaValidation();
        } else if (view.getId() == R.id.succesBtnDoublePana) {
            // Hides the success card and finishes the hosting activity.
            success.setVisibility(View.GONE);
            getActivity().finish();
        } else if (view.getId() == R.id.layout_Selection) {
            // The row tag holds the adapter position; after the row is marked, list becomes the
            // adapter's full selection.
            int pos = (int) view.getTag();
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            // With no points entered, the rows show "-" and the displayed total is left as it was.
            if (amount.isEmpty()) {
                amount = "-";
            } else {
                if (list.size() > 0) {
                    // Example: 20 points with 3 picks gives a total of 60; if nothing is picked
                    // any more, the total is reset to 0.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                } else {
                    amount = "-";
                    totalAmountGame = "0";
                    openGameTotalAmount.setText("0");
                }
            }

            adapter.setData(list, amount);
        } else if (view.getId() == R.id.deleteMultiList) {
            try {
                // The tag is an index into list. Any exception, such as an index past the end,
                // ends the handler silently without updating the adapter.
                int pos = (int) view.getTag();
                GameNumberModel gameNumberModel = list.get(pos);
                list.remove(pos);
                // The total is recomputed from the reduced list in the same way as for a pick, for
                // example 20 points with 2 picks left gives 40.
                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    } else {
                        amount = "-";
                        totalAmountGame = "0";
                        openGameTotalAmount.setText("0");
                    }
                }

                adapter.setData(list, amount);
            } catch (Exception e) {

            }

        }
    }
}
