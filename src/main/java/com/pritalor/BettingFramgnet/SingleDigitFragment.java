/*
 * Shows a betting screen where the user picks one or more single digits, enters one points amount
 * that applies to each digit, and submits the bet to either a regular market or a star line
 * market. onCreateView calls init, which binds the views and builds the selected-numbers adapter,
 * and then mutablelivedata, whose DataViewModel observers fill in the wallet balance, betting
 * status, digit list and betting limits. Digits are picked in a searchable dialog backed by
 * NumberListAdapter. Each pick or delete reaches onClick, which updates the shared `list`, the
 * amount and the total shown. Submit runs singleValidation, which forwards to openGame or
 * openGameStartLine. Each of those builds a JSON payload, posts it through Retrofit, and on
 * success shows a confirmation card with a sound.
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
import android.widget.AutoCompleteTextView;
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
import androidx.lifecycle.LiveData;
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
 * Implements View.OnClickListener so that one onClick method handles clicks, by view id, from this
 * screen's own views, the search dialog and the rows of both list adapters, which receive this
 * listener.
 */
public class SingleDigitFragment extends Fragment implements View.OnClickListener {


    TextView SingleDigitetextView;
    EditText edtSinglePoints;
    TextView openGameTotalAmount;
    TextView todayDateSingleDigite;
    RadioGroup radioGroup;
    RadioButton open, close;
    TextView submitSingleDigite;
    /**
     * Reread from the points field inside singleValidation, so the value stored during init is
     * only a starting value.
     */
    String betPointString;
    String betNumberString;
    LinearLayout parentSingleDigiteLayout;
    CardView successSingleDigiteBat;
    Button done;
    AutoCompleteTextView edt_SingleDigits;
    RelativeLayout ralativeLayoutGroupViewSingleDigite;
    Dialog dialog;
    TextView okSingleDigit;
    List<String> listNumberSingleDigite;
    RelativeLayout scrollview;

    NumberListAdapter numberListAdapter;

    public TextView wallet_balanceToolbar;
    DataViewModel mainViewModel;
    ProgressBar progressBar;
    MediaPlayer mediaPlayer;
    View view;


    String memberId;
    /**
     * Empty until a radio button is checked. On the regular market path, singleValidation refuses
     * to submit while it is empty.
     */
    String bettype = "";
    /**
     * Holds this fragment. It is handed to both adapters so that clicks on their rows come back to
     * onClick.
     */
    View.OnClickListener onClickListener;
    String number = "";
    String gameName = "SingleDigit";
    /**
     * Full digit list from the view model. The search dialog shows and filters it.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    private RoomViewModel noteViewModel;
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * Per-digit points as text. It holds "-" when the field is empty or nothing is selected, and
     * that value is passed to the adapter for display. Each payload entry sends this same value.
     */
    String amount = "0";
    /**
     * String form of amount times the number of selected digits, for example "50" with 3 digits
     * gives "150". It is null until the watcher or a selection first computes it.
     */
    String totalAmountGame;
    JsonObject jsonObject = new JsonObject();
    /**
     * The selected digits shown on the main screen. onClick replaces it with the dialog adapter's
     * selection after each pick.
     */
    List<GameNumberModel> list = new ArrayList<>();
    TextView toolbarTitle;
    /**
     * Lower limit for the per-digit amount, loaded from the admin details observer.
     */
    int minimumbettingamount=0;
    RecyclerView game_list_recycler;
    String lastsearchtext ="";
    /**
     * Upper limit for the per-digit amount, loaded from the same observer as the minimum.
     */
    int maximumbettingamount=0;
    String marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine;
    LinearLayoutManager llm;
    ImageView titleicon,successIconWithdraw;
    CardView successdialog;
    /**
     * Taken from the first profile entry. Submission needs it to equal "Active" in any letter
     * case, so it stays blocked while this is still empty.
     */
    String bettingstatus ="";
    /**
     * True until showDialog has built the dialog once. After that, the existing dialog is shown
     * again.
     */
    boolean isfirst = true;

    OpenGameListAdapter adapter;

    /**
     * Stores the market details in fields and also copies them into the arguments bundle, so
     * onCreate can restore them when the screen is recreated.
     */
    public SingleDigitFragment(String marketId,String gameId,String gameChoiceId,String marketName,String marketStatus,String status,String bettingTimeStarLine  ) {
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

    public SingleDigitFragment() {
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
        view = inflater.inflate(R.layout.fragment_single_digit, container, false);

        // The member id comes from the "CustomerDetails" preferences and is empty if it was never
        // saved. It is sent as MemberId in both payloads.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // This must run before init, because init passes onClickListener into the
        // OpenGameListAdapter constructor.
        onClickListener = this;
        init();
        // The same status value later picks the submit path in singleValidation: "market" or
        // "starLineMarket".
        if(status.equalsIgnoreCase("starLineMarket")){
           //Hide group selection for starline Market
            ralativeLayoutGroupViewSingleDigite.setVisibility(View.GONE);
        }

        // This runs after init because its observers write into views that init binds, such as
        // wallet_balanceToolbar.
        mutablelivedata();


        Calendar c = Calendar.getInstance();
        // FULL style gives the long date text, such as the weekday and month name, in the device's
        // default locale.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);

        //format today's date in full style
        String currnetDate = df.format(c.getTime());

        todayDateSingleDigite.setText(currnetDate);

        return view;
    }

    /**
     * Binds every view field, sets up the toolbar, attaches the selected-digits list and its
     * adapter, and registers the points watcher and the bet-type radio listener. It relies on
     * `view` already being inflated.
     */
    public void init() {
        successIconWithdraw = view.findViewById(R.id.successIconWithdraw);
        // The dialog is shown while a bet request is in flight and hidden in the request
        // callbacks.
        progressBar = new ProgressBar(getActivity());
        //setting with toolbar

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow behaves like the system back button.
                getActivity().onBackPressed();
            }
        });


        // Room view model scoped to this fragment. The profile observer uses it to store the
        // fetched profile rows.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        scrollview = view.findViewById(R.id.scrollview);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        SingleDigitetextView = view.findViewById(R.id.SingleDigitetextView);
        SingleDigitetextView.setOnClickListener(this::onClick);
        edtSinglePoints = view.findViewById(R.id.edtSinglePoints);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        todayDateSingleDigite = view.findViewById(R.id.todayDateSingleDigite);
        radioGroup = view.findViewById(R.id.radioGroupSingleDigite);
        open = view.findViewById(R.id.radioBtnOpenSingleDigite);
        close = view.findViewById(R.id.radioBtnCloseSingleDigite);
        submitSingleDigite = view.findViewById(R.id.submitSingleDigite);
        parentSingleDigiteLayout = view.findViewById(R.id.parentSingleDigite);
        successSingleDigiteBat = view.findViewById(R.id.successSingleDigiteBat);
        done = view.findViewById(R.id.succesBtnSingleDigite);
        ralativeLayoutGroupViewSingleDigite = view.findViewById(R.id.ralativeLayoutGroupViewSingleDigite);
        betPointString = edtSinglePoints.getText().toString().trim();

        submitSingleDigite.setOnClickListener(this);
        done.setOnClickListener(this);

        titleicon = view.findViewById(R.id.titleicon);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        llm = new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        // The adapter starts with the current `list` object. Later changes reach it through
        // setData, because onClick assigns a new list.
        adapter = new OpenGameListAdapter(list, getContext(),onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);

        adapter.notifyDataSetChanged();

        // For a market whose status is "Close", only the Close bet type can be chosen, because the
        // Open button is disabled.
        if(marketStatus.equalsIgnoreCase("Close")){
            open.setEnabled(false);
        }


        edtSinglePoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On each edit, the total is the typed amount times the number of selected digits.
                // For example, "20" with 4 digits selected shows 80.
                if(!s.toString().isEmpty()){
                    amount =s.toString();
                    totalAmountGame= String.valueOf(Integer.parseInt(amount)*(list.size()));
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if(!s.toString().equalsIgnoreCase("amount")){
                    if(list.size()>0){
                        // Passes the new amount so each selected row shows it.
                        adapter.setData(list,s.toString());
                    }}
                }else {
                    // An empty field becomes "-" for the row display, and the total resets to 0.
                    amount="-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Open button counts as Close.
                if(group.getCheckedRadioButtonId()==R.id.radioBtnOpenSingleDigite){
                    bettype ="Open";
                }else {
                    bettype ="Close";
                }
            }
        });



    }


    /**
     * Registers observers for profile, digit list, admin limits and wallet balance on the view
     * lifecycle, so they stop when the view is destroyed. It is called from onCreateView and again
     * after each successful bet.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(SingleDigitFragment.this).get(DataViewModel.class);
        LiveData<List<ProfileDetailsModal>> profileDetailsModals = mainViewModel.profileDetails();
        profileDetailsModals.observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only the first profile entry is read, and only when the list is not empty.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    //Insert profile details into the Room table
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);

                    // The wallet amount is kept in a static field on HomePageActivity.
                    // singleValidation parses it as the available balance.
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus =profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    // Publishes the balance to the shared walletbalance value held by
                    // FetchDataRepository.
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    HomePageActivity.wallet_amt = HomePageActivity.wallet_amt;

                }
            }
        });

        LiveData<List<GameNumberModel>> gameNumbers = mainViewModel.getsingledigit();
        gameNumbers.observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> singleDigitNumbers) {
                if (gameNumberModels != null) {
                    // Replaces the whole digit list, which showDialog and the dialog reopen path
                    // pass to NumberListAdapter.
                    gameNumberModels = singleDigitNumbers;
                }
            }
        });

        // This observer is tied to the view lifecycle. Until admin details arrive, or if parsing
        // fails, both limits stay 0. In that case every positive amount fails the maximum check.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if(adminDetaisModels !=null && adminDetaisModels.size()>0){
                    try {
                        // Each limit is parsed on its own. If the minimum parses but the maximum
                        // does not, only the minimum changes.
                        minimumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount =Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    }catch (Exception e){}
                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance text is shown with a rupee sign in front.
                    wallet_balanceToolbar.setText("₹" + s);

                }
            }
        });

    }

    /**
     * Checks run in a fixed order and only the first failure is reported. For example, with a
     * wallet of 500 and limits of 10 to 1000, an amount of 100 on 3 digits gives a total of 300
     * and passes. The same amount on 6 digits gives 600 and reports insufficient wallet.
     */
    public void singleValidation() {
        // The wallet is parsed before any of the checks run.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);


        betPointString = edtSinglePoints.getText().toString().trim();
        betNumberString = SingleDigitetextView.getText().toString().trim();
        // At least one digit must be selected. That can only happen through a dialog pick, so
        // numberListAdapter exists by the time a bet is sent.
        if (list.size() <=0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        }else if(!bettingstatus.equalsIgnoreCase("Active")){
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (betPointString.isEmpty()) {
            edtSinglePoints.setError("Please enter amount");

        }else if(Integer.parseInt(betPointString)<=0){
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

        } else if (Integer.parseInt(betPointString)<minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is "+String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        }else if (Integer.parseInt(betPointString)>maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is "+String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(totalAmountGame)<=currentAmount) {

           // A regular market also needs a bet type. A star line market is sent without one. Any
           // other status sends nothing.
           if (status.equalsIgnoreCase("market")) {
               if(bettype.isEmpty()){
                   Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
               }else {
                   openGame();
               }
            }else if(status.equalsIgnoreCase("starLineMarket")){
               openGameStartLine();
            }
        } else{
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the searchable digit picker the first time a digit is requested. onClick later
     * reopens this same dialog instead of building a new one.
     */
    public void showDialog() {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // Its click goes to this fragment's onClick, which dismisses the dialog.
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        okSingleDigit.setOnClickListener(this);
        // Restores the last search text, so the filter the user typed earlier is shown again.
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        // The adapter gets the full digit list, the current selection and the shared listener. Its
        // rows report picks as clicks with id layout_Selection.
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels,list ,onClickListener);

        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is saved for the next time the dialog opens, and the list is filtered
                // on every keystroke.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // From now on, a tap on the digit field reopens this dialog instead of creating another.
        isfirst = false;

    }

    /**
     * Sends a regular market bet. Each selected digit becomes an entry with the shared amount
     * under "openGame", alongside member, market, game and bet type fields and the total.
     */
    public void openGame() {
        try {
            // The selected digits are read from the dialog adapter.
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();

            for (int i = 0; i < selectedbid.size(); i++) {
                JsonObject numberobj = new JsonObject();

                numberobj.addProperty("number", selectedbid.get(i).getNumber());
                numberobj.addProperty("amount", amount);
                jsonArray.add(numberobj);

            }
            // jsonArray and jsonObject are made afresh for each submit, so a retry sends each
            // number once.
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "1");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("BetType", bettype);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);

            // The object is serialized to a JSON string, which is the argument of the API call.
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit(). create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
            // main thread, so they can touch views.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        // The progress dialog is hidden first. The method then stops if the
                        // fragment is no longer attached, because the toasts and views below need
                        // a context.
                        if (getContext() == null) return;
                        // The outcome comes from the status field in the response body, not from
                        // the HTTP code alone.
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Registers the observers again so the wallet and profile shown
                            // reflect the bet.
                            mutablelivedata();
                            // The confirmation card takes the place of the form.
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                                // This replaces the Done listener set in init, so a tap now also
                                // stops and releases the sound player besides closing the
                                // activity.
                                done.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        successSingleDigiteBat.setVisibility(View.GONE);
                                        getActivity().finish();
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                    }
                                });
                        } else if (status.equalsIgnoreCase("closed")| status.equalsIgnoreCase("closed")) {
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
            e.printStackTrace();
        }

    }

    /**
     * Handles every click by view id. These include submit and done from this screen, the digit
     * field, the dialog's OK button, dialog row picks and delete buttons on the selected rows.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitSingleDigite) {
            singleValidation();

        } else if (v.getId() == R.id.succesBtnSingleDigite) {
            successSingleDigiteBat.setVisibility(View.GONE);
            getActivity().finish();

        } else if (v.getId() == R.id.SingleDigitetextView) {
            // The first tap builds the dialog. Later taps reopen it and reload the adapter with
            // the full list and the current selection, so rows deleted from the main list appear
            // unselected.
            if(isfirst){
                showDialog();
            }else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }


        }else if (v.getId() == R.id.layout_Selection) {
            // The row's tag holds its position in the dialog adapter.
            int pos =   (int)v.getTag();
            numberListAdapter.setselected(pos);
            // The main list becomes the adapter's full selection after the pick.
            list =numberListAdapter.getallSelectedItem();
            amount =edtSinglePoints.getText().toString();
            // The total is recalculated after each pick. For example, an amount of 30 with 2
            // digits selected shows 60. With no amount typed, or no digit left selected, the
            // display falls back to "-".
            if(amount.isEmpty()){
                amount="-";
            }else {
                if(list.size()>0){
                    totalAmountGame=String.valueOf(Integer.parseInt(amount)*(list.size()));
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                }else{
                    amount="-";
                    openGameTotalAmount.setText("0");

                }
            }
            adapter.setData(list,amount);

        } else if (v.getId() == R.id.okSingleDigit) {
            dialog.dismiss();
        }  else if (v.getId() == R.id.deleteMultiList) {
            try {
                int position =(int)v.getTag();
                GameNumberModel gameNumberModel = list.get(position);
                list.remove(position);
                // After removal, the total is recomputed the same way as after a pick. For
                // example, 30 on 3 digits drops from 90 to 60.
                amount =edtSinglePoints.getText().toString();
                if(amount.isEmpty()){
                    amount="-";
                }else {
                    if(list.size()>0){
                        totalAmountGame=String.valueOf(Integer.parseInt(amount)*(list.size()));
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    }else{
                        amount="-";
                        openGameTotalAmount.setText("0");
                    }
                }
                adapter.setData(list,amount);

            }catch (Exception ex){}

        }
    }

    /**
     * Sends a star line bet with the same per-digit entries, but with a smaller set of fields plus
     * the star line betting time, to a separate endpoint.
     */
    public void openGameStartLine(){
        List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
        try {
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();

            for (int i = 0; i < selectedbid.size(); i++) {
                JsonObject numberobj = new JsonObject();

                numberobj.addProperty("number", selectedbid.get(i).getNumber());
                numberobj.addProperty("amount", amount);
                jsonArray.add(numberobj);

            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            // The betting time comes from the constructor arguments restored in onCreate.
            jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);

            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            // Star line bids use their own API call, not setOpenGameDetails.
            Call<DataResponse> call = apiConfig.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;

                        String status = response.body().getStatus();
                        // Success shows no toast here, only the confirmation card and the sound.
                        if (status.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            // As on the regular market path, Done now also stops and releases the
                            // player before the activity closes.
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSingleDigiteBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });

                        } else {
                            // Every status other than success is reported as no bet. This path has
                            // no separate closed case.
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


}
