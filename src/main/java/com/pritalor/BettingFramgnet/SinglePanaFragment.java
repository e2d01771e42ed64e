/*
 * Lets a player choose one or more single pana numbers from a searchable dialog, enter a points
 * amount that applies to each number, and place the bid on a regular market or a star-line market.
 * The chosen numbers are kept in `list`, which both the dialog's NumberListAdapter and the
 * on-screen OpenGameListAdapter display. While points are entered, each selection, deletion or
 * points edit sets totalAmountGame to the amount times the number of chosen numbers. LiveData
 * observers on DataViewModel supply the wallet balance, betting status, bid limits and number
 * catalogue that validation and the dialog read. Submit runs singlePanaValidation, which chooses
 * openGame or openGameStartLine based on `status`; each posts a JSON body through Retrofit and
 * shows a success card when the reply status is "success".
 */
package com.pritalor.BettingFramgnet;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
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
 * Screen for single pana bids. It is also the click listener for its own buttons and for the item
 * views of both adapters, so all of these clicks are handled in onClick below.
 */
public class SinglePanaFragment extends Fragment implements View.OnClickListener {
    View view;
    RecyclerView game_list_recycler, game_list_recycler_singlePana;
    LinearLayoutManager llm;
    /**
     * bettype stays empty until a radio button is checked, and the regular-market flow will not
     * submit while it is empty.
     */
    String marketId, gameId, gameChoiceId, bettype = "", marketName;
    /**
     * Full catalogue of numbers from the view model's getsinglepana LiveData, handed to
     * NumberListAdapter whenever the dialog is built or reopened.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    /**
     * Current selection. It is shared with both adapters and is replaced by the dialog adapter's
     * selection list each time an item is tapped.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * Last text of the points field, or "-" when that field is empty. The same value is sent as
     * the amount of every number in the payload.
     */
    String amount = "0";
    public TextView wallet_balanceToolbar;
    JsonObject jsonObject = new JsonObject();
    JsonArray jsonArray = new JsonArray();
    String number = "", status;
    String memberId;
    TextView toolbarTitle, totalAmountSinglePana;
    String gameName = "Single Pana";
    TextView submit, SinglePanaNumbertextView;
    EditText points;
    String singlePanaPoints;
    ImageView titleicon;
    ProgressBar progressBar;
    RadioGroup radioGroup;
    RadioButton open, close;
    CardView successSinglePanaBat;
    Button succesBtnSinglePana;
    TextView date, submitSingleDigite;
    Dialog dialog;
    TextView okSingleDigit;
    Button succesBtn;
    LinearLayout layout;
    RelativeLayout scrollview, ralativeLayoutGroupViewSinglepana;
    /**
     * Bid limits are read from the first admin details record. Until that record loads, or if its
     * values do not parse, both stay 0, so any positive bid fails the maximum check (50 > 0).
     */
    private int minimumbettingamount = 0;
    /**
     * Search text is kept so it can be put back into the search box when the dialog is built.
     */
    String lastsearchtext = "";
    int maximumbettingamount = 0;
    /**
     * bettingstatus stays empty until the profile arrives, and validation rejects every value
     * other than "Active".
     */
    String bettingstatus = "", marketStatus, totalAmountGame, bettingTimeStarLine;
    DataViewModel mainViewModel;
    /**
     * True until showDialog has built the dialog once. After that, onClick reshows the same dialog
     * instead of building a new one.
     */
    boolean isfirst = true;
    private RoomViewModel noteViewModel;
    MediaPlayer mediaPlayer;
    NumberListAdapter numberListAdapter;
    OpenGameListAdapter adapter;
    /**
     * Set to this fragment and passed to both adapters, so taps on their rows and delete icons
     * reach onClick.
     */
    View.OnClickListener onClickListener;
    /**
     * Keeps the values in fields and also in the argument Bundle, so onCreate can restore them
     * when the system rebuilds the fragment through the no-argument constructor.
     */
    public SinglePanaFragment(String marketId, String gameId, String gameChoiceId, String marketName
            , String marketStatus, String status,String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine=bettingTimeStarLine;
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

    public SinglePanaFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_single_pana, container, false);
        // The member id comes from the "CustomerDetails" preferences and is "" if none is stored.
        // It is sent as MemberId in both payloads.
        SharedPreferences prefCustomerID = getActivity().getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = prefCustomerID.getString("CustomerId", "");
        onClickListener = this;
        // init must run first because the lines below use views it binds, such as the radio group
        // container and the wallet text.
        init();
        // Star-line bids carry no BetType, so the Open/Close group is hidden for that flow.
        if (status.equalsIgnoreCase("starLineMarket")) {
            ralativeLayoutGroupViewSinglepana.setVisibility(View.GONE);
        }
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // The date is shown in the device locale's full style, for example "Monday, 3 June 2024".
        String currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        date.setText(currentDate);
        return view;
    }

    /**
     * Binds the views, attaches OpenGameListAdapter to the shared `list`, and wires the points
     * watcher, the radio group and the click listeners.
     */
    private void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        scrollview = view.findViewById(R.id.scrollview);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateSinglePana);
        SinglePanaNumbertextView = view.findViewById(R.id.SinglePanaNumbertextView);
        points = view.findViewById(R.id.edtSinglePanaPoints);
        submit = view.findViewById(R.id.submitSinglePana);
        succesBtnSinglePana = view.findViewById(R.id.succesBtnSinglePana);
        game_list_recycler = view.findViewById(R.id.game_list_recycler_singlePana);
        radioGroup = view.findViewById(R.id.radioGroupSinglePana);
        open = view.findViewById(R.id.radioBtnOpenSinglePana);
        close = view.findViewById(R.id.radioBtnCloseSinglePana);
        successSinglePanaBat = view.findViewById(R.id.successSinglePanaBat);
        totalAmountSinglePana = view.findViewById(R.id.totalAmountSinglePana);
        adapter = new OpenGameListAdapter(list, getContext(),onClickListener);
        submitSingleDigite = view.findViewById(R.id.submitSingleDigite);
        succesBtn = view.findViewById(R.id.succesBtnSinglePana);
        layout = view.findViewById(R.id.parentSinglePana);
        ralativeLayoutGroupViewSinglepana = view.findViewById(R.id.ralativeLayoutGroupViewSinglepana);
        titleicon = view.findViewById(R.id.titleicon);
        // Auto-measure together with disabled nested scrolling lets the selection list grow to fit
        // its rows inside the outer scroll layout instead of scrolling on its own.
        llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        adapter= new OpenGameListAdapter(list, getContext(),onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        // When the market status is "Close", only the Close radio button can be chosen.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }
        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    totalAmountGame= String.valueOf(Integer.parseInt(amount) * list.size());
                    totalAmountSinglePana.setText(String.valueOf(totalAmountGame));
                    if(!(s.toString().equalsIgnoreCase("amount"))) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }
                }else {
                    amount="-";
                    adapter.setData(list, amount);
                    totalAmountSinglePana.setText("0");
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Open button maps to "Close".
                int checkedButtonId = group.getCheckedRadioButtonId();
                if (checkedButtonId == R.id.radioBtnOpenSinglePana) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }

            }
        });
        submit.setOnClickListener(this);
        SinglePanaNumbertextView.setOnClickListener(this);
        succesBtnSinglePana.setOnClickListener(this);
    }


    /**
     * Runs from onCreateView and again after each successful bid. Each call attaches a new set of
     * observers to the LiveData objects that the view model returns, all tied to the view's
     * lifecycle.
     */
    public void mutablelivedata() {
        mainViewModel =
                ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only the first profile record is used. It is saved to Room, and its balance is
                // copied into the static HomePageActivity.wallet_amt, which validation later
                // parses, and also posted to FetchDataRepository.walletbalance.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    HomePageActivity.wallet_amt = HomePageActivity.wallet_amt;
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }
            }
        });

        mainViewModel.getsinglepana().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> singlePanaNumbers) {
                // The incoming list replaces the catalogue that the dialog reads the next time it
                // is built or reopened.
                if(gameNumberModels!=null)
                {
                    gameNumberModels = singlePanaNumbers;
                }
            }
        });

        // Observed with the fragment's view as owner, so this observer goes with that view.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // A value that does not parse is ignored, so the limits keep their previous
                    // values.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    } catch (Exception e) {

                    }
                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Puts a rupee sign before the balance. The profile observer above sets the
                    // bare amount without the sign.
                    wallet_balanceToolbar.setText("\u20B9" + s);
                }
            }
        });
    }

    /**
     * Observes the Room copy of the profile with the activity as owner, and copies the first
     * stored balance into HomePageActivity.wallet_amt.
     */
    public  void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                }
            }
        });
    }


    /**
     * Checks run in order: empty points, betting status, positive amount, minimum, maximum, picked
     * numbers, wallet cover for the whole total, then the flow-specific step.
     */
    public void singlePanaValidation() {
        // The wallet is parsed before any other check, so wallet_amt must already hold a plain
        // integer string, even when the points field is empty.
        int currentAmount =Integer.parseInt(HomePageActivity.wallet_amt);
        singlePanaPoints = points.getText().toString().trim();
        if (singlePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else {
            if(!bettingstatus.equalsIgnoreCase("Active"))
            {
                Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
            }
            else if (Integer.parseInt(singlePanaPoints) <= 0) {
                Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
            }
            else if (Integer.parseInt(singlePanaPoints) < minimumbettingamount) {
                Toast.makeText(getContext(), "Minimum betting amount is "+ String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
            }
            else if (Integer.parseInt(singlePanaPoints) > maximumbettingamount) {
                Toast.makeText(getContext(), "maximum betting amount is "+String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
            }
            else if (list.size() <= 0) {
                Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
            }
            else if(Integer.parseInt(totalAmountGame)<=currentAmount) {
                // A status other than "market" or "starLineMarket" passes every check but sends
                // nothing.
                if (status.equalsIgnoreCase("market")) {
                    if (!bettype.isEmpty()) {
                        openGame();
                    } else {
                        Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.equalsIgnoreCase("starLineMarket")) {
                    openGameStartLine();
                }
            }
            else {
                Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts a regular-market bid. The number list is read from numberListAdapter rather than from
     * `list`, and both JSON fields are rebuilt from scratch so numbers from an earlier attempt are
     * not sent again.
     */
    public void openGame() {
        List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
        try {
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for (int i = 0; i < selectedbid.size(); i++) {
                // This local object shadows the field of the same name, so each number gets its
                // own entry and `this.jsonObject` is kept as the outer body.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            // Resulting body: {"openGame":[{"number":…,"amount":…},…], "MemberId", "MarketId",
            // "GameId", "GamechoiceId", "status", "MarketName", "GameName", "totalAmountGame",
            // "BetType"}. GameId and GamechoiceId are the fixed strings "1" and "3", not the
            // values given to the constructor.
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId", memberId);
            this.jsonObject.addProperty("MarketId", marketId);
            this.jsonObject.addProperty("GameId", "1");
            this.jsonObject.addProperty("GamechoiceId", "3");
            this.jsonObject.addProperty("status", "Active");
            this.jsonObject.addProperty("MarketName", marketName);
            this.jsonObject.addProperty("GameName", gameName);
            this.jsonObject.addProperty("totalAmountGame", totalAmountGame);
            this.jsonObject.addProperty("BetType", bettype);

            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            // The progress dialog is shown before the request is queued, and each callback path
            // below hides it.
            progressBar.showDialog();
            ApiConfig apiserviceInterface = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiserviceInterface.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        // After the dialog is hidden, a fragment that is no longer attached stops
                        // here, so no Toast is built without a Context.
                        if (getContext() == null) return;
                        String status = response.body().getStatus();
                         if (status.equalsIgnoreCase("success")) {
                             Toast.makeText(SinglePanaFragment.this.getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                             // Runs the observers again after the bid so the wallet display can
                             // reflect the new balance.
                             mutablelivedata();
                             successSinglePanaBat.setVisibility(View.VISIBLE);
                             scrollview.setVisibility(View.GONE);
                             mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                             mediaPlayer.start();
                             // The success button stops and releases the sound player and closes
                             // the activity. This listener replaces the one set in init for the
                             // same button.
                             succesBtn.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {

                                     successSinglePanaBat.setVisibility(View.GONE);
                                     getActivity().finish();
                                     mediaPlayer.stop();
                                     mediaPlayer.release();
                                 }
                             });
                         } else if (status.equalsIgnoreCase("closed") || status.equalsIgnoreCase("closed")) {
                             Toast.makeText(SinglePanaFragment.this.getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                         } else {
                             Toast.makeText(SinglePanaFragment.this.getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                         }
                    } else {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        Toast.makeText(SinglePanaFragment.this.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(SinglePanaFragment.this.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a star-line bid. The body has the same shape as in openGame, without MarketId,
     * MarketName and BetType, and with star_line_bat_time added. It is sent through
     * setStarLineBid.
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
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId", memberId);
            this.jsonObject.addProperty("status", "Active");
            this.jsonObject.addProperty("GameName", gameName);
            this.jsonObject.addProperty("GamechoiceId", "3");
            // The char '1' goes through Gson's addProperty(String, Character), which writes it as
            // the one-character string "1".
            this.jsonObject.addProperty("GameId", '1');
            this.jsonObject.addProperty("totalAmountGame", totalAmountGame);
            this.jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiserviceInterface = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiserviceInterface.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        String status = response.body().getStatus();
                        // Unlike openGame, no success Toast is shown, and every status other than
                        // "success" gives "No Bet".
                        if (status.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            successSinglePanaBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSinglePanaBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });
                        } else {
                            Toast.makeText(SinglePanaFragment.this.getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        Toast.makeText(SinglePanaFragment.this.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(SinglePanaFragment.this.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Builds the number-picker dialog once: full width, content height, centred, on a transparent
     * background. NumberListAdapter is given the catalogue and the current selection list.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        // The second OK control is routed through onClick, which dismisses the dialog.
        okSingleDigit.setOnClickListener(this);
        editText.setText(lastsearchtext);
        final RecyclerView listView = dialog.findViewById(R.id.searchList);
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels,list,onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke saves the text and filters the adapter, so the search box and the
                // list stay in step.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // From now on, taps on the number field reshow this dialog instead of building a new one.
        isfirst = false;

    }

    /**
     * Handles clicks by view id: the fragment's own buttons, the rows of the dialog adapter
     * (layout_Selection) and the delete icons of the selection list (deleteMultiList).
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.SinglePanaNumbertextView)
        {
            if (isfirst) {
                showDialog();
            } else {
                // When the dialog is reused, the adapter is given the current catalogue and
                // selection, so numbers deleted from the main list show as unselected.
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }
        } else if(v.getId()==R.id.okSingleDigit) {
            dialog.dismiss();
        } else  if(v.getId()==R.id.submitSinglePana){
            singlePanaValidation();
        }else if(v.getId()==R.id.succesBtnSingleDigite){
            successSinglePanaBat.setVisibility(View.GONE);
            getActivity().finish();
        }
        else if(v.getId()==R.id.layout_Selection){
            // The tag is cast straight to int, so the adapter must store the row position as an
            // Integer tag.
            int pos = (int) v.getTag();
            numberListAdapter.setselected(pos);
            // `list` now points to the adapter's selection list, and the on-screen adapter is
            // given it below. Example: with points "5" and 2 numbers selected, the total shown is
            // "10".
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            if(amount.isEmpty()){
                amount="-";
            }else {
                if(list.size()>0) {
                    totalAmountGame =String.valueOf(Integer.parseInt(amount) * list.size());
                    totalAmountSinglePana.setText(String.valueOf(totalAmountGame));
                }else {
                    amount="-";
                    totalAmountGame = "0";
                    totalAmountSinglePana.setText("0");
                }
            }
            adapter.setData(list, amount);
        }
        else if(v.getId()==R.id.deleteMultiList) {
            try {
                // Removes the entry at the tagged position. An index that is out of range is
                // caught and ignored, and the totals are then left unchanged.
                int pos = (int) v.getTag();
                GameNumberModel gameNumberModel = list.get(pos);
                list.remove(pos);
                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    // The total is recalculated from the remaining count. For example, 3 numbers
                    // at 10 points drop from 30 to 20 after one is deleted.
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        totalAmountSinglePana.setText(String.valueOf(totalAmountGame));
                    } else {
                        amount = "-";
                        totalAmountGame = "0";
                        totalAmountSinglePana.setText("0");
                    }
                }
                adapter.setData(list, amount);
            }catch (Exception e){

            }
        }
    }
}
