/*
 * Lets the user place Double Pana bids: numbers are picked in a searchable dialog, a points amount
 * is entered once for every picked number, and the bid is submitted. Picked numbers are held in
 * list, which OpenGameListAdapter shows together with the amount; totalAmountGame is the amount
 * times the number of picks. The observers set up in mutablelivedata fill the wallet balance, the
 * betting status and the minimum and maximum bet, and doublePanaValidation checks the input
 * against them. A valid bid is posted as JSON to the market endpoint or the star-line endpoint,
 * depending on status. showDialog must run before numberListAdapter is used, and the onClick
 * branches rely on that order.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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

public class DoublePanaFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the radio group to "Open" or "Close". It stays empty until the user picks one, and
     * the market path of validation refuses an empty value.
     */
    String bettype = "";

    String number = "";
    String gameName = "Double Pana";
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * Points per number as typed. It becomes "-" when the field is empty, and the adapter shows
     * that text in place of an amount.
     */
    String amount = "0";
    JsonObject jsonObject = new JsonObject();
    TextView date;
    Dialog dialog;
    TextView textView;
    EditText points;
    TextView submitDoublePana;
    RadioGroup radioGroup;
    RadioButton open, close;
    String DoublePanaPoints;
    CardView success;
    Button succesBtn;
    String memberId;
    DataViewModel mainViewModel;
    LinearLayout layout;
    /**
     * Filled from the first admin detail record. It stays 0 until that data arrives or if parsing
     * fails.
     */
    private int minimumbettingamount = 0;
    RecyclerView listView;
    NumberListAdapter numberListAdapter;
    ProgressBar progressBar;
    String lastsearchtext = "";
    /**
     * Also filled from admin details. While it is still 0, any positive amount fails the maximum
     * check in doublePanaValidation.
     */
    int maximumbettingamount = 0;
    MediaPlayer mediaPlayer;
    /**
     * Copied from the profile observer. Validation only proceeds when it equals "Active", ignoring
     * case.
     */
    String bettingstatus = "";
    View.OnClickListener onClickListener;
    /**
     * True until showDialog has built the dialog once. After that, onClick reshows the same dialog
     * instead of building it again.
     */
    boolean isfirst = true;
    TextView okSingleDigit;
   TextView openGameTotalAmount;
    /**
     * Amount times picked count, kept as text. It is recomputed when the amount changes and when a
     * number is picked or removed, and it is sent with the bid.
     */
    String totalAmountGame;
    RelativeLayout ralativeLayoutGroupView;
    ImageView titleicon;
    AppCompatButton submit;
    String marketId;
     String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;
    String status;
    String bettingTimeStarLine;
    public TextView wallet_balanceToolbar,toolbarTitle;

    /**
     * Stores each value in a field and also in the arguments bundle, so onCreate can restore them
     * after the system recreates the fragment.
     */
    public DoublePanaFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
                              String status, String bettingTimeStarLine) {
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

    public DoublePanaFragment() {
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


    /**
     * The currently picked numbers. Row clicks replace it with the adapter's selected items, and
     * its size multiplies the amount.
     */
    List<GameNumberModel> list = new ArrayList<>();
    RecyclerView game_list_recycler;
    LinearLayoutManager llm;
    OpenGameListAdapter adapter;
    private RoomViewModel noteViewModel;
    RelativeLayout scrollview;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_double_pana, container, false);
        // The member id is read from saved preferences and falls back to an empty string when none
        // was stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        // Passed to both adapters, so row taps on layout_Selection and deleteMultiList come back
        // to onClick here.
        onClickListener = this;
        init(view);
        // Star-line bids carry no bet type, so the open/close choice is hidden.
        if(status.equalsIgnoreCase("starLineMarket")){
            ralativeLayoutGroupView.setVisibility(View.GONE);
        }

        // Runs after init because the wallet observer writes into wallet_balanceToolbar, which
        // init looks up.
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        String todayDate = dateFormat.format(calendar.getTime());
        date.setText(todayDate);


        return view;
    }

    View view;

    /**
     * Binds the views, sets up the toolbar back action and the recycler of picked numbers, and
     * attaches the radio and amount listeners.
     */
    private void init(View view) {

        Toolbar toolbar= view.findViewById(R.id.toolbar);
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
        // Scoped to this fragment. It is used to store the profile details that arrive through the
        // view model.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateDoublePana);
        textView = view.findViewById(R.id.DoublePanaNumbertextView);
        points = view.findViewById(R.id.edtDoublePanaPoints);
        submitDoublePana = view.findViewById(R.id.submitDoublePana);
        radioGroup = view.findViewById(R.id.radioGroupDoublePana);
        open = view.findViewById(R.id.radioBtnOpenDoublePana);
        close = view.findViewById(R.id.radioBtnCloseDoublePana);
        success = view.findViewById(R.id.successDoublePanaBat);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnDoublePana);
        layout = view.findViewById(R.id.parentDoublePana);
        ralativeLayoutGroupView = view.findViewById(R.id.ralativeLayoutGroupView);
        titleicon = view.findViewById(R.id.titleicon);

        game_list_recycler = view.findViewById(R.id.game_list_recycler_double_pana);
        llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        // A market whose status is Close only allows a Close bet, so the Open choice is disabled.
        if(marketStatus.equalsIgnoreCase("Close")){
            open.setEnabled(false);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Open button counts as Close.
                if (R.id.radioBtnOpenDoublePana == checkedId) {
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
                // For non-empty text the total is the amount times the picked count. For example,
                // "20" with 3 numbers shows 60.
                if(!s.toString().isEmpty()){
                    amount = s.toString();
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));

                    // The adapter is refreshed with the new amount only when at least one number
                    // is picked.
                    if (!s.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }
                }else{
                    // An empty field shows the "-" placeholder on the rows and 0 as the displayed
                    // total.
                    amount="-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });
        textView.setOnClickListener(this);
        submitDoublePana.setOnClickListener(this);
        succesBtn.setOnClickListener(this);

    }


    /**
     * Registers observers for profile, Double Pana numbers, admin limits and wallet balance. It is
     * called from onCreateView and again after each successful bid to refresh the wallet.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // The profile is stored in Room. The first entry's wallet balance goes into the
                // static HomePageActivity.wallet_amt and its betting status is kept here. The
                // balance is then pushed to FetchDataRepository.walletbalance, which the wallet
                // observer below displays.
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();

                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                }
            }
        });
        mainViewModel.getdoublepanamodel().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> doublePanaNumbers) {

                // The received numbers become the full choice list that showDialog and onClick
                // hand to NumberListAdapter.
                if (DoublePanaFragment.this.gameNumberModels != null) {

                    gameNumberModels = doublePanaNumbers;
                }
            }
        });
        // These two observers are tied to the fragment view's lifecycle.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0) {
                        // A parse failure is ignored, so both limits keep their earlier values,
                        // which start at 0.
                        try {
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
            public void onChanged(String avail_amount) {
                if (avail_amount != null) {
                    // The balance is shown with a rupee sign.
                    wallet_balanceToolbar.setText("₹" + avail_amount);
                }
            }
        });

    }

    /**
     * The checks run in order and only the first failing one shows its message. For example, with
     * a wallet of 100, an amount of 20 and 3 numbers, the total of 60 is within 100 and the bid
     * proceeds; with 6 numbers the total of 120 gives "Insufficient Amount Wallet". The wallet
     * text is parsed before any check, so it must already be numeric. A status that is neither
     * "market" nor "starLineMarket" submits nothing.
     */
    public void doublePanaValidation() {

        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        DoublePanaPoints = points.getText().toString().trim();
        if (DoublePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        }
        else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        }
        else if (Integer.parseInt(DoublePanaPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        }
        else if (Integer.parseInt(DoublePanaPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if (Integer.parseInt(DoublePanaPoints) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        }
        else if (Integer.parseInt(totalAmountGame) <= currentAmount) {
            if(status.equalsIgnoreCase("market")){
                // Market bids need a bet type, because bettype is sent as BetType.
                if (!bettype.isEmpty()) {
                    openGame();

                } else {
                    Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                }
            }else if(status.equalsIgnoreCase("starLineMarket")){
                openGameStartLine();
            }


        }
        else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the number picker dialog once. NumberListAdapter gets the full choice list and the
     * current selection list, and the search box filters its rows as text is typed.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okSingleDigit=dialog.findViewById(R.id.okSingleDigit);
        // The OK button routes to onClick, which dismisses the dialog.
        okSingleDigit.setOnClickListener(this);

        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list, onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the typed text so the box is filled with it when the dialog is built.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // From here on, taps on the number field reuse this dialog.
        isfirst = false;


    }

    /**
     * Builds the market payload. The openGame array holds one {number, amount} object per picked
     * number; for example, picks 112 and 113 at "10" give two entries and a total of "20". GameId
     * "1" and GamechoiceId "4" are fixed values, not the ones passed to the constructor. The JSON
     * is serialised, a progress dialog is shown and the call is queued.
     */
    public void openGame() {

        try {

            // Fresh containers are made on every submit, so bids from an earlier attempt are not
            // sent again.
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for(int i = 0; i<list.size(); i++){
                JsonObject bid = new JsonObject();
                bid.addProperty("number",list.get(i).getNumber());
                bid.addProperty("amount",amount);
                jsonArray.add(bid);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
             jsonObject.addProperty("MarketId", marketId);
             jsonObject.addProperty("GameId", "1");
             jsonObject.addProperty("GamechoiceId", "4");
             jsonObject.addProperty("status", "Active");
             jsonObject.addProperty("MarketName", marketName);
           jsonObject.addProperty("GameName", gameName);

            jsonObject.addProperty("totalAmountGame", totalAmountGame);
           jsonObject.addProperty("BetType", bettype);

            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        // If the fragment is no longer attached, the response is dropped after the
                        // progress dialog is hidden.
                        if (getContext() == null) return;

                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // On success the observers are registered again to refresh the wallet,
                            // the form is swapped for the success card and a sound plays. The
                            // success button then gets a new listener that also stops and releases
                            // the player.
                            mutablelivedata();
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);

                            mediaPlayer = MediaPlayer.create(getActivity(),R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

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
                    // A transport failure shows the same message as a non-success HTTP response.
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Star-line payload. Its numbers come from numberListAdapter's selection rather than list, it
     * adds the star-line bet time, and it leaves out the market fields and bet type. It is posted
     * to setStarLineBid.
     */
    public void openGameStartLine() {

        try {
            List<GameNumberModel> sellectedbid = numberListAdapter.getallSelectedItem();
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for(int i = 0; i<sellectedbid.size(); i++){
                JsonObject bid = new JsonObject();
                bid.addProperty("number",sellectedbid.get(i).getNumber());
                bid.addProperty("amount",amount);
                jsonArray.add(bid);
            }

            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GamechoiceId", "4");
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
                        String status = response.body().getStatus();
                        // Success is handled as in the market path, but without a toast.
                        if (status.equalsIgnoreCase("success")) {

                            mutablelivedata();
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);

                            mediaPlayer = MediaPlayer.create(getActivity(),R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    success.setVisibility(View.GONE);
                                    scrollview.setVisibility(View.GONE);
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
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Handles clicks from the fragment's own views, the picker dialog and the adapter rows,
     * telling them apart by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.DoublePanaNumbertextView) {
            // The first tap builds the dialog. Later taps reshow it and resync the adapter with
            // the full choice list and the current picks.
            if (isfirst) {
                showDialog();
            } else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels, list);
            }

        } else if (v.getId() == R.id.submitDoublePana) {
            doublePanaValidation();
        } else if (v.getId() == R.id.okSingleDigit){
            dialog.dismiss();
        }
        else if (v.getId() == R.id.succesBtnDoublePana){
 // This is the default success action; a successful bid replaces it with a listener that also
 // releases the sound player.
 success.setVisibility(View.GONE);;
            getActivity().finish();
        }
        else if (v.getId() == R.id.layout_Selection){
            // The row's tag holds its position. The tap toggles that row's selection, then list
            // becomes the adapter's selected items and the total is recomputed. For example,
            // amount 5 with 4 picks gives 20.
            int pos = (int) v.getTag();
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            // With no amount typed, the rows show "-" and the stored total is left unchanged.
            if(amount.isEmpty()){
                amount = "-";
            }else {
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
        }
        else if (v.getId() == R.id.deleteMultiList){
            // The tag is a position in list. The entry is removed and the total recomputed the
            // same way as when picking, and any exception from a bad tag or position is ignored.
            try {
                int pos = (int) v.getTag();
                GameNumberModel model = list.get(pos);
                list.remove(pos);
                amount = points.getText().toString();
                if(amount.isEmpty()){
                    amount = "-";
                }else {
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
            }catch (Exception e){

            }
        }
    }
}
