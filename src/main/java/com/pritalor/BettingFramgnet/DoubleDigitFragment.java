/*
 * Runs the betting screen for the "Double Digit" game in one market: the user picks two-digit
 * numbers and an amount per number, and the bet is posted to the server. onCreateView reads the
 * member id, wires the views in init, then subscribes in mutablelivedata to profile, number-list,
 * admin-limit and wallet LiveData. Picks made in the search dialog (NumberListAdapter) become the
 * shared `list`, which OpenGameListAdapter shows and which sets the total, amount times count.
 * Submit runs jAnkValidation, which calls openGame only when every check passes; openGame then
 * serialises the selection and enqueues a Retrofit call.
 */
package com.pritalor.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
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
 * Acts as the click listener for its own buttons and for rows of both adapters; onClick tells the
 * sources apart by view id.
 */
public class DoubleDigitFragment extends Fragment implements View.OnClickListener{
    TextView textView;
    CardView success;
    TextView okSingleDigit;
    TextView openGameTotalAmount;
    TextView date;
    Dialog dialog;
    EditText points;
    RecyclerView game_list_recycler;
    ImageView titleicon;
    LinearLayout layout;
    RelativeLayout scrollview;
    TextView submitSingleDigite;
    TextView submit,toolbarTitle;
    Button succesBtn;
    /**
     * Set to "Open" or "Close" by the radio group listener in init.
     */
    String bettype = "";
    View view;
    public TextView wallet_balanceToolbar;
    String number = "";
    String gameName = "Double Digit";
    RadioButton open, close;
    /**
     * Every number offered in the search dialog; replaced whenever the double-digit LiveData
     * emits.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    List<Integer> numberarrray = new ArrayList<>();
    NumberListAdapter numberListAdapter;
    DataViewModel mainViewModel;
    String totalAmountGame;
    OpenGameListAdapter adapter;
    JsonArray jsonArray = new JsonArray();
    /**
     * Points per number as typed, or "-" when the field is empty; "-" is what the adapters get in
     * place of an amount.
     */
    String amount = "0";
    JsonObject jsonObject = new JsonObject();
    RadioGroup radio_group_jodi_ank_type;
    View.OnClickListener onClickListener;
    /**
     * The selected numbers; replaced by the dialog adapter's full selection on each pick, so the
     * total and the request both count it.
     */
    List<GameNumberModel> list = new ArrayList<>();
    ProgressBar progressBar;
    String memberId;
    String jodiPoints;
    private RoomViewModel noteViewModel;
    /**
     * Stays 0 until admin details are parsed; with a maximum of 0, jAnkValidation rejects every
     * positive amount.
     */
    private int minimumbettingamount=0;
    String  lastsearchtext ="";
    int maximumbettingamount=0;
    /**
     * Empty until the profile arrives, and then jAnkValidation treats betting as deactivated.
     */
    String bettingstatus ="";
    /**
     * True until showDialog first builds the dialog; later taps reuse that dialog.
     */
    boolean isfirst =true;
    MediaPlayer mediaPlayer;
    String marketId,gameId,gameChoiceId,marketName,marketStatus;

    /**
     * Fields are set for immediate use and also copied into the arguments Bundle that onCreate
     * reads back.
     */
    public DoubleDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        args.putString("gameId", gameId);
        args.putString("gameChoiceId", gameChoiceId);
        args.putString("marketName", marketName);
        args.putString("marketStatus", marketStatus);
        setArguments(args);
    }

    public DoubleDigitFragment() {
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_double_digit, container, false);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty string when no customer id has been stored.
        memberId = sharedPref.getString("CustomerId", "");
        onClickListener = this;
        // init must run first: observers in mutablelivedata can fire at once and write to
        // wallet_balanceToolbar, which init looks up.
        init();
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // The FULL style is locale-dependent and includes the weekday and month name.
        String todayDateTime = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        date.setText(todayDateTime);

        return view;
    }

    private void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        scrollview = view.findViewById(R.id.scrollview);
        // The view model is scoped to this fragment, so repeated lookups return the same instance.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateDoubleDigite);
        textView = view.findViewById(R.id.DoubleDigiteNumbertextView);
        points = view.findViewById(R.id.doubledigitPoints);
        radio_group_jodi_ank_type = view.findViewById(R.id.radioGroupDoubleDigite);
        open = view.findViewById(R.id.radioBtnOpenDoubleDigite);
        close = view.findViewById(R.id.radioBtnCloseDoubleDigite);
        success = view.findViewById(R.id.successDoubleDigiteBat);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnDoubleDigite);
        layout = view.findViewById(R.id.parentDoubleDigite);
        titleicon = view.findViewById(R.id.titleicon);
        submitSingleDigite = view.findViewById(R.id.submitSingleDigite);
        submitSingleDigite.setOnClickListener(this::onClick);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        // The adapter shares `list` and gets this fragment as listener, so clicks from its rows
        // reach onClick.
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        textView.setOnClickListener(this::onClick);
        adapter.notifyDataSetChanged();
        // A closed market leaves only the Close option selectable.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }

        radio_group_jodi_ank_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radioBtnOpenDoubleDigite == (checkedId)) {
                    bettype = "Open";
                } else {
                    bettype = "Close";

                }
            }
        });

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
                    // Total is points times number of selections, e.g. "10" with 3 numbers gives
                    // "30"; parseInt throws on text that is not an integer.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if (!s.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }
                } else {
                    // An empty field resets the total to 0 and passes "-" to the adapter.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });
    }


    /**
     * Each call adds another observer to each stream, tied to the view's lifecycle; openGame calls
     * it again after a successful bet.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        // Only the first profile entry is used: the list is saved to Room, and its
                        // balance goes into the static HomePageActivity.wallet_amt, which
                        // jAnkValidation parses, and into the repository's wallet LiveData.
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                }
            }
        });

        mainViewModel.getdoubledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> doubleDigitNumbers) {
                if (gameNumberModels != null) {
                    // This becomes the source list for the dialog, given to NumberListAdapter in
                    // showDialog and reapplied through setData on later taps.
                    gameNumberModels = doubleDigitNumbers;
                }
            }
        });


        // Observed against the fragment's view, so these observers go with it.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0)
                        try {
                            // If either value fails to parse, the exception is swallowed; the
                            // minimum may already be updated, while the maximum keeps its earlier
                            // value (0 at start).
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
                // Shown with a rupee sign; null values leave the toolbar text unchanged.
                if (s != null)
                    wallet_balanceToolbar.setText("₹" + s);
            }
        });

    }

    /**
     * Builds the number-search dialog once. The adapter gets the full number list and the shared
     * `list`, with this fragment as listener, so a row tap arrives in onClick as layout_Selection.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        okSingleDigit.setOnClickListener(this);
        // Restored before the watcher is attached, so putting back the old search text does not
        // run the filter.
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list, onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastsearchtext = s.toString();
                // Each keystroke filters the dialog list through the adapter's Filter.
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // From now on onClick reshows this dialog rather than building a new one.
        isfirst = false;
    }



    /**
     * Builds the request from the adapter's selection and sends it asynchronously. The progress
     * dialog is shown just before enqueue, and each callback branch hides it.
     */
    public void openGame() {
        try {
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for (int i = 0; i < selectedbid.size(); i++) {
                // Shadows the field; each entry pairs one selected number with the same per-number
                // amount.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            // These two ids are sent as fixed values.
            jsonObject.addProperty("GamechoiceId", "2");
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            // Whatever total the last text change or selection change computed.
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            // The server call receives the request as one serialised JSON string.
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);

            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        // If the fragment has detached, it stops after hiding the progress dialog,
                        // before any UI work.
                        if (getContext() == null) return;
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Observes profile and wallet data again after the bet.
                            mutablelivedata();
                            // The success card replaces the form; its button finishes the activity
                            // and then stops and releases the sound.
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
                        } else if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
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
            // Any exception while building the request is only printed; if it happens before
            // showDialog, no progress dialog appears and nothing is sent.
            e.printStackTrace();
        }
    }


    /**
     * Runs the checks in order and shows the message of the first that fails; only when all pass
     * is the total compared with the wallet. Example: wallet 100, points 20, limits 10 to 1000, 3
     * numbers gives total 60, and since 60 ≤ 100 openGame runs.
     */
    public void jAnkValidation() {
        // Parsed before any check, so a missing or non-numeric balance throws before any message
        // appears.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        jodiPoints = points.getText().toString().trim();
        if (marketStatus.equalsIgnoreCase("Close")) {
            Toast.makeText(getActivity(), "This Market Betting has been closed", Toast.LENGTH_LONG).show();
        } else if (jodiPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if ((Integer.parseInt(jodiPoints)) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if ((Integer.parseInt(jodiPoints)) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        } else if ((Integer.parseInt(jodiPoints)) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else {
            // totalAmountGame was set by the last amount or selection change, not recomputed here.
            if (Integer.parseInt(totalAmountGame) <= currentAmount)
                openGame();
            else
                Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes clicks by id: submit, success and OK buttons, the number picker, and row clicks from
     * the two adapters.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitSingleDigite) {
            jAnkValidation();
        } else if (v.getId() == R.id.succesBtnSingleDigite) {
            success.setVisibility(View.GONE);
            getActivity().finish();
        } else if (v.getId() == R.id.okSingleDigit) {
            dialog.dismiss();
        } else if (v.getId() == R.id.DoubleDigiteNumbertextView) {
            // The first tap builds the dialog; later taps reshow it and reload the adapter with
            // the full numbers and the current selection, so deletions made on the screen are
            // reflected.
            if(isfirst)
            {
                showDialog();
            }
            else
            {
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }
           } else if (v.getId() == R.id.layout_Selection) {
            // The tag holds the row's adapter position; after setselected, the adapter's whole
            // selection becomes `list`. Example: points "5" with 4 selected gives a total of 20.
            int pos = (int) v.getTag();
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();

            amount = points.getText().toString();
            if (amount.isEmpty()) {
                amount = "-";
            } else {
                if (list.size() > 0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                } else {
                    amount = "-";
                    openGameTotalAmount.setText("0");
                }
            }


            // "-" is passed when the field is empty or nothing is selected.
            adapter.setData(list, amount);
        } else if (v.getId() == R.id.deleteMultiList) {
            try {
                // The tag is the position within `list`; the row is removed and the total
                // recomputed the same way as for a selection.
                int pos = (int) v.getTag();
                GameNumberModel num = list.get(pos);
                list.remove(pos);
                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    } else {
                        amount = "-";
                        openGameTotalAmount.setText("0");
                    }
                }
                // Any exception in this branch, for example a bad position or a non-numeric
                // amount, is swallowed and the screen is left as it was.
                adapter.setData(list, amount);


            } catch (Exception e) {
            }
        }
    }

}
