/*
 * Shows the star line game rates in a list, with the wallet balance in the toolbar. init sets up
 * the toolbar and list, then starts the rate request. Its Retrofit callback hides the progress
 * dialog and builds the RecyclerView adapter when the status is "success". mutablelivedata copies
 * profile updates from DataViewModel into Room, and roomdatabase watches that table and shows the
 * first profile's wallet balance. Rates are fetched once for each onCreate; this screen has no
 * refresh path.
 */
package com.pritalor.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.AdapterClasses.StarLineRateAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.StarLineRateModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineRateActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    List<StarLineRateModel> list = new ArrayList<>();
    StarLineRateAdapter adapter;
    LinearLayoutManager llm;
    ProgressBar progressBar;
    String status;
    TextView toolbarTitle;
    private RoomViewModel noteViewModel;
    DataViewModel mainViewModel;
    public static TextView wallet_balanceToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_rate);
        // init runs first because roomdatabase uses the noteViewModel that init assigns.
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate));
        recyclerView = findViewById(R.id.starRateRecycler);
        progressBar = new ProgressBar(this);
        // The request starts only after recyclerView and progressBar are assigned, because its
        // callback uses both.
        getRateListStarLine();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Shows the dialog, then sends getStarLineRate asynchronously. A reply with status "success"
     * fills the list, another status shows a toast, and a non-2xx reply only closes the dialog. A
     * network failure shows a toast and closes the dialog.
     */
    private void getRateListStarLine() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before any check, so every successful or unsuccessful reply
                // closes it.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getStarLineRateModels();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        // Unlike the market screen, no click listener is passed here, so this
                        // activity handles no taps on the rows.
                        adapter = new StarLineRateAdapter(getApplicationContext(), list);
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

    /**
     * Stores each non-empty profile list from the shared view model as one Room row; null or empty
     * updates are ignored.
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

    }

    /**
     * Shows the balance from the first profile in the first stored row. It also writes that value
     * to the static HomePageActivity.wallet_amt, just as the market screen does. The first row
     * must hold at least one profile.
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
