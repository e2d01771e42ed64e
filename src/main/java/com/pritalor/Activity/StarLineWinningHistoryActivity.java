/*
 * Fetches the star line market list from the server and shows it in a vertical list, with the
 * member's wallet balance in the toolbar. onCreate runs init, mutablelivedata and roomdatabase in
 * that order; init builds the toolbar, list and progress dialog and starts the network request.
 * Profile details from DataViewModel are stored in Room through RoomViewModel, and a separate Room
 * observer reads them back to set the balance. The balance passes through the shared static
 * HomePageActivity.wallet_amt and the static toolbar view declared here.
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

import com.pritalor.AdapterClasses.StarLineWinningHistoryAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.StarLineMarketModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineWinningHistoryActivity extends AppCompatActivity
{
    TextView toolbarTitle;
    /**
     * Static, so it points at the view of the most recently created instance; init assigns it and
     * the Room observer in roomdatabase writes to it.
     */
    public static TextView wallet_balanceToolbar;
    RecyclerView recyclerView;
    StarLineWinningHistoryAdapter adapter;
    /**
     * Replaced as a whole by the server's list on a successful response; the adapter is only
     * created in that callback, so this initial empty list is never shown.
     */
    List<StarLineMarketModel> list=new ArrayList<>();
    LinearLayoutManager llm;
    String status;
    ProgressBar progressBar;
    private RoomViewModel noteViewModel;
    DataViewModel mainViewModel;

    /**
     * The order of the three calls matters: init creates noteViewModel, which both mutablelivedata
     * and roomdatabase dereference, so running either before init would throw a
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init()
    {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
       Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star));

        recyclerView=findViewById(R.id.starLineWinningHistory);
        progressBar=new ProgressBar(StarLineWinningHistoryActivity.this);

        // Retrofit runs the callback later on the main thread, so the list fills in after onCreate
        // has returned and both observers are registered.
        getGameList();

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    private void getGameList()
    {
        // The dialog opens before the call is queued, and each callback path (success, error
        // status, failed call) closes it.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call= apiConfig.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response)
            {
                // Non-2xx HTTP codes land in the else branch and show the same message as a
                // transport failure.
                if (response.isSuccessful())
                {
                    progressBar.hideDiaolg();
                    status=response.body().getStatus();
                    // The match ignores case, so "SUCCESS" also counts; any other status leaves
                    // the list empty and shows a toast.
                    if(status.equalsIgnoreCase("success"))
                    {
                        list = response.body().getStarLineMarketList();
                        // A new layout manager and adapter are built on each successful response
                        // rather than updating an existing adapter.
                        llm=new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineWinningHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }  
                }
                else
                {
                    progressBar.hideDiaolg();
                    Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }

            // Called when no HTTP response arrives, for example with no connection or when the
            // body cannot be parsed.
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t)
            {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });

    }

    /**
     * Copies server profile details into Room. The observer is tied to this activity's lifecycle,
     * and a null or empty list is skipped, so Room is never overwritten with an empty profile list
     * from here.
     */
    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(StarLineWinningHistoryActivity.this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals)
            {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0)
                {
                    // The whole profile list is wrapped into a single table row.
                    ProfileDetailListTable table = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(table);
                }
            }
        });

    }

    /**
     * Reads the first stored row and the first profile inside it. Example: if that profile's
     * balance is "250", wallet_amt becomes "250" and the toolbar shows 250. Rows inserted by
     * mutablelivedata always hold a non-empty list, because empty ones are skipped there.
     */
    public void roomdatabase()
    {
        noteViewModel.getprofiledetailslist().observe(StarLineWinningHistoryActivity.this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables)
            {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0)
                {
                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
