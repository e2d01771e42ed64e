/*
 * Shows the Gali Deshawar market list and rate, and sends taps to game, history or chart screens.
 * onCreate runs init, which binds the views, reads the member status from the "CustomerDetails"
 * preferences and registers the DataViewModel observers. A swipe refresh asks the API directly
 * instead of going through the view model. The observer and the refresh callback both replace the
 * static marketList and rebuild the adapter with this activity as its click listener. onClick
 * indexes marketList by a row's position tag, so the list in the field must be the one the shown
 * adapter was built from.
 */
package com.pritalor.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritalor.AdapterClasses.MarketListAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.TabGameList;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGaliDeshawarActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recycleViewGaliDwshawar;
    TextView historyGaliDeshawar,txt_delhirate,galiDeshawarWinningHistory;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated each time a non-empty list arrives, so only the latest manager is attached to the
     * RecyclerView.
     */
    public static LinearLayoutManager llm;
    /**
     * Static and replaced whole by both the observer and the refresh, never appended to; row taps
     * read it by index.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    public static List<TabGameList> list = new ArrayList<>();
    View.OnClickListener onClickListener;
    Intent intent;
    public static ProgressBar progressBar;
    MarketListAdapter adapter;
    /**
     * Holds the status string of the most recent refresh response.
     */
    public static String status;
    private String memberId,memberStatus;
    int position;
    /**
     * Written on each row tap from the tapped market. marketId is also reset to the first market's
     * id whenever a new list arrives.
     */
    public static String marketName,marketId,maxBet,minBet,marketStatus;
    DataViewModel mainViewModel;
    RelativeLayout wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gali_deshawar);
        init();
    }

    public void init() {
        // Kept in a field so the anonymous observer and callback can hand this activity to the
        // adapter as the row click listener.
        onClickListener = this;
        finds();
        // memberStatus is read before the observers are registered because each adapter built in
        // them is given it.
        SharedPreferences getPrefs = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = getPrefs.getString("CustomerId", "");
        memberStatus = getPrefs.getString("CustomerStatus", "");
        mutablelivedata();
        swaipRefreshMethod();

    }

    public void finds() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was just installed as the support action bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView mTitle = toolbar.findViewById(R.id.toolbarTitle);
        mTitle.setText(getString(R.string.gali));

        wallet = toolbar.findViewById(R.id.wallet);
        // The wallet view inside the shared toolbar is hidden on this screen.
        wallet.setVisibility(View.GONE);


        recycleViewGaliDwshawar = findViewById(R.id.recycleViewGaliDwshawar);
        historyGaliDeshawar = findViewById(R.id.historyGaliDeshawar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txt_delhirate = findViewById(R.id.txt_delhirate);
        // Both history views route into onClick; row and graph clicks reach it through the
        // adapter.
        historyGaliDeshawar.setOnClickListener(this);
        galiDeshawarWinningHistory = findViewById(R.id.galiDeshawarWinningHistory);
        galiDeshawarWinningHistory.setOnClickListener(this::onClick);
    }


    public void mutablelivedata() {
        // Scoped to this activity, so after a configuration change the observer is handed the last
        // list again without a new request.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getdelhimarket().observe(this, new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {
                // A null or empty list is ignored, and the screen keeps whatever list and adapter
                // it already had.
                if (marketListModels != null&&marketListModels.size()>0){
                    marketList = marketListModels;

                    marketId = marketList.get(0).getMarketId();
                    if (marketList.size() > 0) {
                        llm = new LinearLayoutManager(getApplicationContext());
                        recycleViewGaliDwshawar.setLayoutManager(llm);
                        // The adapter gets the same list the field now holds, so a row's tag
                        // position indexes the right market in onClick.
                        adapter = new MarketListAdapter(getApplicationContext(),
                                marketList, onClickListener, memberStatus);
                        recycleViewGaliDwshawar.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mainViewModel.getdelhirate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String delhiRate) {
                txt_delhirate.setText(delhiRate.toString());
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Refresh path: shows the progress dialog and enqueues getDelhiMarket. A "success" status with
     * rows replaces the list, the rate text and the adapter. Any other status shows a toast. The
     * dialog is hidden after every response and after a failure.
     */
    public void marketListModel() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getDelhiMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // An empty list on success changes nothing on screen, not even the rate
                        // text, and the shown rows keep the list they index.
                        if (response.body().getMarketList().size() > 0) {
                            marketList = response.body().getMarketList();
                            marketId = marketList.get(0).getMarketId();
                            llm = new LinearLayoutManager(getApplicationContext());
                            txt_delhirate.setText(response.body().getDelhiRate());
                            recycleViewGaliDwshawar.setLayoutManager(llm);
                            adapter = new MarketListAdapter(getApplicationContext(),
                                    marketList, onClickListener, memberStatus);
                            recycleViewGaliDwshawar.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Any Market", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for non-2xx responses too, which otherwise change nothing on screen.
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A network failure only closes the dialog; the old list stays shown.
                progressBar.hideDiaolg();
            }
        });

    }

    private void swaipRefreshMethod() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the progress dialog covers the wait
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                marketListModel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_list_linear_layout:
                // The cast requires the adapter to store the row index as an Integer tag; tapping
                // the third row gives 2, so marketList.get(2) supplies every extra below.
                position = (Integer) v.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                minBet = String.valueOf(marketList.get(position).getMinBet());
                maxBet = String.valueOf(marketList.get(position).getMaxBet());
                marketName = String.valueOf(marketList.get(position).getMarketName());
                marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
                // "active" and "Close", compared ignoring case, open the same screen with the same
                // five extras. The "marketStatus" extra is what lets GameCategoriesActivity tell
                // them apart. Any status other than these and "Betting" does nothing.
                if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                    Intent intent = new Intent(getApplicationContext(), GameCategoriesActivity.class);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("marketId", marketId);
                    intent.putExtra("marketName", marketName);
                    intent.putExtra("maxBet", maxBet);
                    intent.putExtra("minBet", minBet);
                    startActivity(intent);

                } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                    Intent intent = new Intent(getApplicationContext(), GameCategoriesActivity.class);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("marketId", marketId);
                    intent.putExtra("marketName", marketName);
                    intent.putExtra("maxBet", maxBet);
                    intent.putExtra("minBet", minBet);
                    startActivity(intent);
                } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                    // The row's view is stored as a second tag under the key
                    // game_list_recycler_position; it is shaken and the device vibrates for 500 ms
                    // instead of opening the market.
                    View view = (View) v.getTag(R.integer.game_list_recycler_position);
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    view.startAnimation(shake); // starts animation
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(500);
                }
                break;

            case R.id.historyGaliDeshawar:
                Intent intent = new Intent(getApplicationContext(), GaliDeshawarBidHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.galiDeshawarWinningHistory:
                startActivity(new Intent(getApplicationContext(),GaliDeshawarWinningHistoryActivity.class));

                break;
            case R.id.img_graph:
                // Only the market id goes to the chart, under the key "MarketId" with a capital M,
                // unlike the "marketId" used for the game screen.
                position = (Integer) v.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                Intent chartIntent = new Intent(getApplicationContext(), ChartActivity.class);
                chartIntent.putExtra("MarketId", marketId);
                startActivity(chartIntent);
                break;

        }
    }
}
