/*
 * Loads the member's transaction history once when the view is created and shows it in a
 * RecyclerView. init marks the screen as not home, creates the dialog, starts the Retrofit request
 * and then looks up the remaining views. A "success" status fills the list through a new adapter.
 * Any other status shows a "No Any Transactions" message, and an HTTP error or network failure
 * shows a toast.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.AdapterClasses.TransectionHistoryAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.TransectionHistoryModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransectionHistory extends Fragment {
    View view;
    String memberId,status;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    ProgressBar progressBar;
    TransectionHistoryModel model;
    TransectionHistoryAdapter adapter;
    List<TransectionHistoryModel> list=new ArrayList<>();
    RelativeLayout layout;
    TextView txt;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    private void init() {

        // Clears the activity's static isHomeFragment flag while this screen is built.
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.transectionHistoryRecycler);
        // Called before txt is found; the Retrofit callback is queued on the main thread and
        // cannot run until init returns, so txt is set by the time a response is handled.
        getListWinningHistory();
        txt = view.findViewById(R.id.txt_history);
        layout = view.findViewById(R.id. layout);
        // Setting a listener makes the layout clickable, so taps on it stop here instead of
        // reaching views behind it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void getListWinningHistory(){
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        // The member id comes from CustomerDetails; an absent "CustomerId" sends "".
        Call<DataResponse> call = api.GetTransactionHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful()){
                    progressBar.hideDiaolg();
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {

                        // The server's list replaces the field, and each success sets a new layout
                        // manager and a new adapter.
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        // Shown for any status other than "success"; the RecyclerView is then left
                        // without an adapter.
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.hideDiaolg();
                    // A non-2xx HTTP response shows the same toast as a network failure.
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
