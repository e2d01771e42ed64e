/*
 * Shows a member's transaction history between two dates. The member id comes from the
 * "CustomerDetails" preferences, both date fields start at today's date, and the list for today is
 * fetched at once. Tapping either date opens a picker that rewrites that field. The show button
 * fetches again with the current field text, which getListBidHistory sends to the server unchanged
 * before filling the RecyclerView or showing an empty message.
 */
package com.pritalor.NavigationPackage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is the single click listener for both date fields, the show button and the outer
 * layout, and onClick tells them apart by view id.
 */
public class BidHistoryFragment extends Fragment implements View.OnClickListener{

    View view;
    ProgressBar progressBar;
    String memberId,status,getCurrentDate;
    AppCompatButton showBidHistoryBtn;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    TextView dateFrom,dateTo,txt;
    TransectionHistoryAdapter adapter;
    /**
     * Replaced by the server's list on each successful fetch rather than added to.
     */
    List<TransectionHistoryModel> list = new ArrayList<>();
    TransectionHistoryModel model;
    /**
     * Copies of the date field text, taken at the start of each fetch.
     */
    String dateToString = "" , dateFromString = "";
    /**
     * Set to today on each picker open to seed the dialog; the listener's parameters of the same
     * names shadow these fields and do not update them.
     */
    int year;
    int month;
    int dayOfMonth;
    RelativeLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bid_history, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId","");
        init();
        return view;
    }

    private void init() {
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        dateFrom = view.findViewById(R.id.dateFrom);
        dateTo = view.findViewById(R.id.dateTo);
        showBidHistoryBtn = view.findViewById(R.id.showBidHistoryBtn);
        recyclerView = view.findViewById(R.id.bidHistoryRecycler);
        txt = view.findViewById(R.id.txt);


        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);

        // Today's date is written with zero-padded month and day, for example 03 and 05, while the
        // picker writes them unpadded as 3 and 5, so both forms can reach the server.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = simpleDateFormat.format(new Date());
        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);

        getListBidHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateFrom){
            // Each open starts the picker at today rather than at the date already shown in the
            // field.
            final Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // monthOfYear is zero-based, so 1 is added: picking the third month passes 2
                    // and writes 3.
                    dateFrom.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();
        }

        else if (v.getId() == R.id.dateTo){
            final Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    dateTo.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();
        }


        else if (v.getId() == R.id.showBidHistoryBtn){
            // Fetches again with whatever the two fields hold now.
            getListBidHistory();
        }
        else if (v.getId() == R.id.layout){

        }
    }

    /**
     * Sends memberId, then the from date, then the to date, and shows the progress dialog until a
     * response or a failure arrives.
     */
    private void getListBidHistory() {

        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionHistory(memberId,dateFromString,dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    // The callback can land after the fragment has left its activity. With no
                    // context it stops after hiding the dialog, before touching any views or
                    // toasts.
                    if (getContext() == null) return;
                    status = response.body().getStatus();
                    // A "success" status in any letter case shows the list and hides the empty
                    // message.
                    if (status.equalsIgnoreCase("success")) {
                        txt.setVisibility(View.GONE);
                        list = response.body().getTransectionHistoryList();
                        // A new layout manager and adapter are built on every fetch, so the
                        // adapter always wraps the list just received.
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(),list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        // On a non-success status the previously shown list goes, and this
                        // message shows instead.
                        recyclerView.setAdapter(null);
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.hideDiaolg();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
