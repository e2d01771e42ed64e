/*
 * Loads the chart of one market and shows it as a list of weeks through WeekChartListAdapter.
 * onCreate reads the market id from the intent before init runs, because init ends by sending the
 * request that carries it. The adapter is attached over an empty list first, and the response's
 * list is handed to it through setData. A progress dialog covers the request and is hidden in both
 * callbacks; a null or empty chart shows noChartText instead of rows.
 */
package com.pritalor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.ChartDayListModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chart of the market passed as the "MarketId" extra: one row a week, one cell a day.
 */
public class ChartActivity extends AppCompatActivity {
    TextView toolbarTitle, noChartText;
    RecyclerView chartRecyclerView;
    LinearLayoutManager llm;
    WeekChartListAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; the callback replaces
     * this reference with the response's list rather than adding to it.
     */
    List<List<ChartDayListModel>> list = new ArrayList<>();
    ProgressBar progressBar;
    String marketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        // Read before init, since init starts getMarketChart, which sends this id to the server.
        marketId = getIntent().getStringExtra("MarketId");
        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Chart");
        noChartText = findViewById(R.id.noChartText);
        chartRecyclerView = findViewById(R.id.chartRecyclerView);
        llm = new LinearLayoutManager(this);
        chartRecyclerView.setLayoutManager(llm);
        // Set up before the request so that setData only has to swap in the rows once they arrive.
        adapter = new WeekChartListAdapter(this, list, null);
        chartRecyclerView.setAdapter(adapter);
        // Runs last so every view the callback touches (adapter, noChartText) already exists.
        getMarketChart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Enqueues the Retrofit call, so the result arrives later in onResponse or onFailure on the
     * main thread, where the views can be changed directly.
     */
    private void getMarketChart() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getMarketChart(marketId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    // The status text is compared ignoring case, so "Success" and "SUCCESS" are
                    // accepted too.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getChartdaylistmodel();
                        // With a null or empty list the adapter keeps whatever it showed before,
                        // initially nothing, and only the notice is shown.
                        if (list != null && list.size() > 0) {
                            adapter.setData(list);
                            noChartText.setVisibility(View.GONE);
                        } else {
                            noChartText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The server answered but with a status other than success.
                        Toast.makeText(getApplicationContext(), "Chart Can't Fetch", Toast.LENGTH_SHORT).show();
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
}
