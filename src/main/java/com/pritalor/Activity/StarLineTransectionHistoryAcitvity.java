/*
 * Shows the signed-in member's star line bid history. onCreate reads the member id from the
 * "CustomerDetails" preferences before init, because init sends the history request at once. The
 * request's callback either fills the RecyclerView or shows noListText when the returned list is
 * empty. Profile updates from DataViewModel are copied into Room. A Room observer then shows the
 * first profile's wallet balance in the toolbar, as the other star line screens do.
 */
package com.pritalor.Activity;

import android.content.SharedPreferences;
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

import com.pritalor.AdapterClasses.StarLineTransectionHistoryAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.StarLineTrasactionHistoryModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {
    ProgressBar progressBar;
    RecyclerView recyclerView;
    List<StarLineTrasactionHistoryModel> list = new ArrayList<>();
    StarLineTransectionHistoryAdapter adapter;
    LinearLayoutManager llm;
    String memberId;
    TextView toolbarTitle, noListText;
    private RoomViewModel noteViewModel;
    DataViewModel mainViewModel;
    public static TextView wallet_balanceToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        SharedPreferences sh = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // Must be set before init, which sends it straight away; when no CustomerId is stored, the
        // default value is sent as it is.
        memberId = sh.getString("CustomerId", "");
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate_history));
        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        // The history is fetched once here; only recreating the activity loads it again.
        getHistoryStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Shows the dialog and requests this member's history asynchronously. With status "success"
     * the list is shown, or noListText if it is empty. Any other status shows a toast, and a
     * network failure shows a toast and closes the dialog.
     */
    private void getHistoryStarLine() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineTransactionHistoryModels();
                        // An empty but successful result only switches on noListText and keeps any
                        // earlier adapter. The list returned with a "success" status must not be
                        // null.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new StarLineTransectionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The empty-state text is hidden once rows are shown, so it cannot
                            // cover them after an earlier empty result.
                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than "success" shows a toast but leaves noListText as it
                        // was.
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Stores each non-empty profile list from the view model as one Room row; null or empty
     * updates are skipped.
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
     * Puts the first stored profile's wallet balance into the shared HomePageActivity.wallet_amt
     * and the toolbar; the first Room row must hold at least one profile.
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
