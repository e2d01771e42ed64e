/*
 * Shows a betting grid of two-digit numbers "00" to "99", keeps a running total of the amounts
 * typed into it, and submits the non-empty entries as one JSON bet to the server. LiveData
 * observers from DataViewModel and the Room-backed RoomViewModel supply the wallet balance, the
 * member's betting status and the minimum bet, and they also write the shared static
 * HomePageActivity.wallet_amt. A press on continue goes through market and status checks in
 * onClick, then amount checks in jantaribet, and only then reaches getLotties, which sends the
 * request. On a "success" reply the list is hidden, a success card is shown, and its button closes
 * the screen.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.AdapterClasses.JantariAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.JantariViewmodel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;
import com.pritalor.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelhiMarketDetailActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    RecyclerView countingRecycler;
    GridLayoutManager gridLayoutManager;
    JantariAdapter adapter;
    TextWatcher textWatcher;
    TextView btn_continitue, toolbarTitle;
    int previousvalue;
    TextView jan_total_amt;
    int totalamount = 0;
    /**
     * Static list holding the row views whose number label and amount field are read at submit
     * time; being static, its contents are shared across every instance of this activity.
     */
    static public List<JantariViewmodel> jantariViewmodels = new ArrayList<>();
    EditText txtlottryamount;
    View view;
    public TextView wallet_balanceToolbar;
    RelativeLayout wallet, layoutDeliList;
    CardView crad_view;
    Button success_btn;
    /**
     * Top-level request body reused by getLotties; the loop there declares its own local
     * jsonObject per entry, so this field only receives the summary properties and the Lottries
     * array.
     */
    JsonObject jsonObject = new JsonObject();
    JsonArray jsonArray;
    String memberId;
    String game_name = "Jodi Bat";
    String gameId = "";
    List<String> countingList = new ArrayList<>();
    DataViewModel mainViewModel;
    ProgressBar progressBar;
    String marketId = "", marketName = "", marketStatus = "";
    int minimumbettingamount = 0;
    /**
     * Starts empty, so the "Active" check in onClick refuses a bet until the profile observer has
     * delivered a status.
     */
    String bettingstatus = "";
    private RoomViewModel noteViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_market_detail);
        init();
    }

    public void init() {
        // The Room view model is created before mutablelivedata and roomdatabase run, because both
        // observers call into it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(this);
        countingRecycler = findViewById(R.id.countingRecycler);
        btn_continitue = findViewById(R.id.btn_continitue);
        jan_total_amt = findViewById(R.id.jan_total_amt);
        layoutDeliList = findViewById(R.id.layoutDeliList);
        crad_view = findViewById(R.id.jantari_card_view_success);
        success_btn = findViewById(R.id.sucess_jantari_game_btn);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Game");


        // The member id comes from the "CustomerDetails" preferences and defaults to an empty
        // string if no customer id was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        marketId = intent.getStringExtra("marketId");
        marketStatus = intent.getStringExtra("marketStatus");

        // The activity itself is the TextWatcher handed to the grid adapter, so edits in the
        // grid's amount fields drive the before/on-text callbacks below.
        textWatcher = this;

        btn_continitue.setOnClickListener(this);
        mutablelivedata();
        roomdatabase();

        // The label list must be filled before the adapter is built; with five columns the 100
        // labels form 20 rows.
        setlist();
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
        countingRecycler.setLayoutManager(gridLayoutManager);
        adapter = new JantariAdapter(getApplicationContext(), countingList, textWatcher);
        countingRecycler.setAdapter(adapter);
    }

    public void setlist() {
        countingList.clear();
        // Numbers below 10 get a leading zero so every label has two characters, e.g. 7 becomes
        // "07" and 42 stays "42".
        for (int i = 0; i < 100; i++) {

            if (i < 10) {
                countingList.add("0" + String.valueOf(i));
            } else {
                countingList.add(String.valueOf(i));
            }

        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // When the profile arrives it is saved to Room, and its first entry sets the shared wallet
        // balance and this screen's betting status; an empty or null list changes nothing.
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {

                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);

                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    HomePageActivity.wallet_amt = HomePageActivity.wallet_amt;
                    // Any exception while updating HomePageActivity's toolbar view is swallowed,
                    // so the wallet value is still stored even if that view cannot be updated.
                    try {
                        HomePageActivity.wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    } catch (Exception e) {

                    }
                }
            }
        });

        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is used; if its minimum rate does not parse as an
                // int, the caught exception leaves minimumbettingamount at its previous value, 0
                // at first.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                    } catch (Exception e) {

                    }
                }
            }
        });

    }


    public void roomdatabase() {
        // Reads the profile back from Room and copies its wallet balance into both this toolbar
        // and HomePageActivity's; the try block keeps a missing profile entry from crashing the
        // observer.
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    try {
                        HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                        wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                        HomePageActivity.wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    /**
     * Records the field's value before the edit so onTextChanged can remove it from the total; an
     * empty field counts as 0, and the text must parse as an int.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        if (!s.toString().isEmpty()) {
            previousvalue = Integer.parseInt(s.toString());
        } else {
            previousvalue = 0;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        if (string.isEmpty()) {
            string = "0";
        }
        // Applies the edit as a delta: going from "5" to "50" with a total of 20 gives (20 - 5) +
        // 50 = 65, and clearing the field subtracts the old value because empty becomes "0".
        totalamount = (totalamount - previousvalue) + Integer.parseInt(string);
        jan_total_amt.setText(String.valueOf(totalamount));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continitue:

                // Checks run in order: a market marked "Close" in the intent stops first, then any
                // betting status other than "Active" (case ignored), and only then are the amounts
                // validated.
                if (marketStatus.equalsIgnoreCase("Close")) {
                    Toast.makeText(getApplicationContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();

                } else if (!bettingstatus.equalsIgnoreCase("Active")) {
                    Toast.makeText(getApplicationContext(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();

                } else {
                    jantaribet();
                }
                break;
        }
    }


    public void getLotties() {
        // A new array is built on every submit, so entries from an earlier attempt are not sent
        // twice.
        jsonArray = new JsonArray();
        for (int i = 0; i < jantariViewmodels.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            TextView txtlottries = jantariViewmodels.get(i).getViewtext().findViewById(R.id.listCounting);
            txtlottryamount = jantariViewmodels.get(i).getViewetxt().findViewById(R.id.jan_enumber);

            // Fields left empty are skipped, so the Lottries array holds only the numbers that
            // have an amount, each as a LottryNumber and Lottryamount pair of strings.
            if (txtlottryamount.getText().toString().isEmpty()) {
            } else {
                jsonObject.addProperty("LottryNumber", txtlottries.getText().toString());
                jsonObject.addProperty("Lottryamount", txtlottryamount.getText().toString());
                jsonArray.add(jsonObject);
            }
        }

        jsonObject.add("Lottries", jsonArray);
        jsonObject.addProperty("Memberid", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", game_name);
        // The total sent is the running total kept by the text watcher, not a sum recomputed from
        // the entries collected above.
        jsonObject.addProperty("totalLotteriesAmount", totalamount);
        // The whole body is serialized to one string and passed to setJantariBettingDetails; the
        // progress dialog stays up until onResponse or onFailure hides it.
        String mainJsonString = JsonDeserializer.serializeJson(jsonObject);
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setJantariBettingDetails(mainJsonString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (!response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    Toast.makeText(getApplicationContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.hideDiaolg();

                    // The status field of the reply picks the outcome: "success" refreshes the
                    // profile and shows the success card, "closed" shows a market-closed message,
                    // and any other value shows nothing.
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // Registering the profile observers again fetches a fresh profile, so the
                        // wallet balance reflects the bet just placed.
                        mutablelivedata();

                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                        crad_view.setVisibility(View.VISIBLE);
                        layoutDeliList.setVisibility(View.GONE);
                        // The success button's listener is set only after a successful reply, and
                        // it closes the activity once the card is hidden.
                        success_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                crad_view.setVisibility(View.GONE);
                                finish();
                            }
                        });

                    } else if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getApplicationContext(), "Market is closed on today", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Finds the smallest amount typed into any grid field; Double.MAX_VALUE remains only when
     * every field is empty, and that case is already stopped by the zero-total check.
     */
    public void jantaribet() {

        // The smallest amount typed into the grid is the one compared with the minimum.
        Double amount = Double.MAX_VALUE;
        for (JantariViewmodel jantariViewmodel : jantariViewmodels) {
            String typed = ((EditText) jantariViewmodel.getViewetxt().findViewById(R.id.jan_enumber)).getText().toString();
            if (!typed.isEmpty()) amount = Math.min(amount, Double.valueOf(typed));
        }
        // The shared wallet balance must be an integer string here; the observers above are what
        // set it.
        int current_amount = Integer.parseInt(HomePageActivity.wallet_amt);

        if (totalamount == 0) {
            Toast.makeText(getApplicationContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
        } else {


            // Checks run in order: a zero total, then a total above the wallet balance, then the
            // minimum bet, e.g. entries 10 and 50 with a minimum of 20 are refused because the
            // smallest entry, 10, is below it.
            if (totalamount <= current_amount) {


                if (amount < minimumbettingamount) {
                    Toast.makeText(getApplicationContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
                } else {
                    getLotties();
                }


            } else {
                Toast.makeText(getApplicationContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
