/*
 * Fetches the star line results and builds the chart by hand from inflated rows rather than
 * through an adapter. The request runs behind a progress dialog; a success status with a non-empty
 * list stores that list and calls showChart, while a null or empty list shows noChartText.
 * showChart clears the container and adds one row a date, each filled with thirteen cells that
 * pair a pana with its digit.
 */
package com.pritalor.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.StarLineChartModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The star line results chart: one row a date, holding the pana and digit of each of the
 * thirteen draws of that day.
 */
public class StarLineChartActivity extends AppCompatActivity {
    TextView toolbarTitle, noChartText;
    LinearLayout starLineChartLayout;
    ProgressBar progressBar;
    /**
     * Replaced by the response's list before showChart reads it.
     */
    List<StarLineChartModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);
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
        toolbarTitle.setText("Star Line Chart");
        starLineChartLayout = findViewById(R.id.starLineChartLayout);
        noChartText = findViewById(R.id.noChartText);
        // Runs after the views are found, since the callback touches starLineChartLayout and
        // noChartText.
        getStarLineChart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getStarLineChart() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineChart();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    // The status is compared ignoring case.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineChartModels();
                        // With a null or empty list no rows are built and only the notice is
                        // shown.
                        if (list != null && list.size() > 0) {
                            showChart();
                            noChartText.setVisibility(View.GONE);
                        } else {
                            noChartText.setVisibility(View.VISIBLE);
                        }
                    } else {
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

    /**
     * One row a date; a draw with no result yet shows stars.
     */
    private void showChart() {
        // Removes earlier rows so a repeated call does not stack a second chart under the first.
        starLineChartLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (StarLineChartModel model : list) {
            // Inflated against the container for its layout params but not attached; the row is
            // added at the end, after its cells are filled.
            View row = inflater.inflate(R.layout.star_line_chart_row, starLineChartLayout, false);
            TextView starChartDate = row.findViewById(R.id.starChartDate);
            LinearLayout starChartCells = row.findViewById(R.id.starChartCells);
            starChartDate.setText(model.getBatDate());
            // The two arrays line up by draw, so index i holds the pana and digit of draw i + 1.
            String[] panas = {model.getPana1(), model.getPana2(), model.getPana3(), model.getPana4(),
                    model.getPana5(), model.getPana6(), model.getPana7(), model.getPana8(), model.getPana9(),
                    model.getPana10(), model.getPana11(), model.getPana12(), model.getPana13()};
            String[] digits = {model.getDigit1(), model.getDigit2(), model.getDigit3(), model.getDigit4(),
                    model.getDigit5(), model.getDigit6(), model.getDigit7(), model.getDigit8(), model.getDigit9(),
                    model.getDigit10(), model.getDigit11(), model.getDigit12(), model.getDigit13()};
            // Both arrays hold thirteen entries, so each row gets exactly thirteen cells.
            for (int i = 0; i < panas.length; i++) {
                TextView cell = (TextView) inflater.inflate(R.layout.star_line_chart_cell, starChartCells, false);
                // If either value of a draw is missing the cell shows the star placeholder;
                // otherwise, with pana "123" and digit "6", the cell shows "123" above "6".
                if (panas[i] == null || digits[i] == null) {
                    cell.setText("***\n*");
                } else {
                    cell.setText(panas[i] + "\n" + digits[i]);
                }
                starChartCells.addView(cell);
            }
            starLineChartLayout.addView(row);
        }
    }
}
