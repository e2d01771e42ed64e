/*
 * Lists the member's roulette transactions and shows the wallet balance in the toolbar. onCreate
 * reads the member id from the "CustomerDetails" preferences, and init binds the views and starts
 * the history request. mutablelivedata observes profile details from DataViewModel and stores them
 * in Room through RoomViewModel. roomdatabase observes that Room table and writes the balance to
 * the toolbar, so fresh profile data reaches the screen through Room rather than directly. init
 * must run before both observer methods because it creates the RoomViewModel they use.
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

import com.pritalor.AdapterClasses.RouletteTransactionHistoryAdapter;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.RouletteTransactionHistoryModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteTransactionHistoryActivity extends AppCompatActivity {
    TextView noListTextRulette,toolbarTitle;
    LinearLayoutManager llm;
    DataViewModel mainViewModel;
    /**
     * Each onCreate binds it to the current toolbar's view.
     */
    public TextView wallet_balanceToolbar;
    /**
     * Read before init because init starts the history request with it.
     */
    String memberId;
    RecyclerView recyclerView;
    /**
     * Replaced whole by the response list rather than filled in place.
     */
    List<RouletteTransactionHistoryModel> list = new ArrayList<>();
    private RoomViewModel noteViewModel;

    RouletteTransactionHistoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_transaction_history);
        SharedPreferences getprefrence = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
          memberId = getprefrence.getString("CustomerId", "");
          // The order matters: init creates noteViewModel, which the next two calls use.
          init();
         mutablelivedata();
         roomdatabase();
    }

    private void init() {
        // Created first so it exists before either observer is attached.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRulette = findViewById(R.id.noListTextRulette);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView mTitle = toolbar.findViewById(R.id.toolbarTitle);
        mTitle.setText(getString(R.string.wheel_his));

        recyclerView = findViewById(R.id.roulette_transection_history_recyclerView);
        // Sent only after recyclerView and noListTextRulette are bound, since the callback writes
        // to both.
        getHistoryRouletteGame();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A "success" status with rows builds a new adapter and hides the empty text. A "success"
     * status with no rows shows the empty text. Any other status shows a toast, and a network
     * failure shows another. A non-2xx response changes nothing on screen.
     */
    private void getHistoryRouletteGame() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getRouletteHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        list = response.body().getRouletteTransactionHistoryModels();
                        // An empty list on success leaves any earlier adapter in place and only
                        // reveals the empty-state text.
                        if (list.size()!=0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new RouletteTransactionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRulette.setVisibility(View.GONE);
                        }else {
                            noListTextRulette.setVisibility(View.VISIBLE);
                        }

                    }else {
                        Toast.makeText(RouletteTransactionHistoryActivity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(RouletteTransactionHistoryActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    // The whole profile list is wrapped into one Room row rather than stored one
                    // profile per row.
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

    }

    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Only the first table row's first profile is read; a row holding a profile
                    // with balance "250" sets HomePageActivity.wallet_amt to "250" and shows "250"
                    // in the toolbar.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
