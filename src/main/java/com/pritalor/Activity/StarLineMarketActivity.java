/*
 * Shows the star line markets, each with a market time and an active status, and sends taps to the
 * other star line screens. onCreate wires the views first, then subscribes to the DataViewModel's
 * profile and market LiveData, then to the Room profile table. The market observer rebuilds the
 * RecyclerView adapter with this activity as its click listener, so a tapped row comes back to
 * onClick carrying its index in the view tag. Profile lists pass from the view model into Room
 * through RoomViewModel, and the Room observer puts the first profile's wallet balance into
 * HomePageActivity.wallet_amt and the toolbar. Pulling to refresh asks FetchDataRepository to
 * reload profile, market and admin data.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritalor.AdapterClasses.StarLineMarketAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.StarLineMarketModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener {


    public TextView wallet_balanceToolbar;
    /**
     * The rows the adapter was last built with; onClick reads the tapped row from this list, so it
     * has to be the same list the adapter holds.
     */
    List<StarLineMarketModel> list = new ArrayList<>();
    RecyclerView recyclerView;
    StarLineMarketAdapter adapter;
    LinearLayoutManager llm;
    String status;
    TextView toolbarTitle;
    TextView starlinemarket, historyStarLineBid, starLineWinningNumberHistory, starLineRate;
    String marketName = "StarLineGame";
    String bettingTimeStarLine;
    String statusStarLine;
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    /**
     * Keeps a reference to this activity so the anonymous observer can pass it to the adapter,
     * where `this` would mean the observer itself.
     */
    View.OnClickListener onClickListener;
    ProgressBar progressBar;
    SwipeRefreshLayout homePageSwipe;
    /**
     * Index of the row tapped last, read from that row's view tag.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);
        // init has to run first, because both subscriptions use noteViewModel, recyclerView and
        // onClickListener, which init assigns.
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Market");
        // The Room view model is created here because mutablelivedata writes through it and
        // roomdatabase observes it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        onClickListener = this;
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.starLineMarketRecyclerView);
        starlinemarket = findViewById(R.id.starlinemarket);
        historyStarLineBid = findViewById(R.id.historyStarLineBid);
        starLineWinningNumberHistory = findViewById(R.id.starLineWinningNumberHistory);
        starLineRate = findViewById(R.id.starLineRate);
        historyStarLineBid.setOnClickListener(this);
        starLineWinningNumberHistory.setOnClickListener(this);
        starLineRate.setOnClickListener(this);
        starlinemarket.setOnClickListener(this);
        homePageSwipe=findViewById(R.id.homePageSwipeStar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
// The spinner is cleared at once rather than when data arrives; the three repository calls only
// start the reloads, and the screen changes when the observed LiveData changes.
homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
        homePageSwipe.setRefreshing(false);
        FetchDataRepository.profileDetails();
        FetchDataRepository.getStarLineMarket();
        FetchDataRepository.getAdminDetails();
    }
});

    }

    private void getGameList() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getStarLineMarketList();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineMarketAdapter(getApplicationContext(), list, onClickListener);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {

        // A market row is recognised by its startLineTopLayout id. Its tag is cast to Integer and
        // used as an index into list, so the tag must be an Integer within the list's size.
        if (v.getId() == R.id.startLineTopLayout) {
            position = (Integer) v.getTag();
            bettingTimeStarLine = String.valueOf(list.get(position).getMarket_time());
            statusStarLine = String.valueOf(list.get(position).getActive_status());
            // Only an "Active" status (in any letter case) opens the category screen, passing the
            // market time and status as extras; "Close" shows a wait toast, and any other status
            // does nothing.
            if (list.get(position).getActive_status().equalsIgnoreCase("Active")) {
                Intent intent = new Intent(this, StarLineCategoryActivity.class);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                intent.putExtra("statusStarLine", statusStarLine);
                startActivity(intent);
            } else if (list.get(position).getActive_status().equalsIgnoreCase("Close")) {
                Toast.makeText(getApplicationContext(), "Betting Open Coming Soon Please Wait", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.historyStarLineBid) {
            Intent intent = new Intent(this, StarLineTransectionHistoryAcitvity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.starLineWinningNumberHistory) {
            Intent intent = new Intent(this, StarLineWinningHistoryActivity.class);
            startActivity(intent);
        } else if ((v.getId() == R.id.starLineRate)) {
            Intent intent = new Intent(this, StarLineRateActivity.class);
            startActivity(intent);
        }
        else if (v.getId() == R.id.starlinemarket){
            Intent intent = new Intent(this, StarLineChartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Subscribes to the network-backed profile list and stores each non-empty update in Room as
     * one ProfileDetailListTable row. Null or empty updates are skipped, so an empty result never
     * replaces the stored profile.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

        // Each non-empty market list replaces list and gets a new layout manager and adapter; a
        // null or empty update leaves the previous rows on screen.
        mainViewModel.getstarlinemarketlist().observe(this, new Observer<List<StarLineMarketModel>>() {
            @Override
            public void onChanged(List<StarLineMarketModel> starLineMarketModels) {

                if (starLineMarketModels != null && starLineMarketModels.size() > 0) {
                    list = starLineMarketModels;
                    llm = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(llm);
                    adapter = new StarLineMarketAdapter(getApplicationContext(), list, onClickListener);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Observes the Room profile table and shows the wallet balance of the first profile in the
     * first row. The outer check covers only the table; the first row must hold at least one
     * profile. The value goes into the static HomePageActivity.wallet_amt before it reaches the
     * toolbar.
     */
    public void roomdatabase() {

        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {

                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);

                }
            }
        });
    }
}
