/*
 * Lists the member's winning transactions between two dates chosen on screen. On view creation it
 * fills both date labels with today's date in yyyy-MM-dd form and loads the list at once. The date
 * labels open pickers that rewrite their text, and the show button reloads. Each load reads the
 * two labels and sends them with the stored member id through Retrofit. On a success status it
 * binds the returned list to the RecyclerView with a new adapter; on any other status it clears
 * the list and shows a no-transactions message.
 */
package com.pritalor.NavigationPackage;

import android.app.DatePickerDialog;
import android.content.Context;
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

public class WinningHistoryFrgment extends Fragment implements  View.OnClickListener{
    TextView dateFrom;
    TextView dateTo;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    TextView txt;
    AppCompatButton showBidHistoryBtn;
    /**
     * Scratch values for seeding a date picker, overwritten from the calendar each time a picker
     * opens.
     */
    int year, month, dayOfMonth;
    String dateToString="", dateFromString="";
    /**
     * Replaced wholesale by the server's list on each successful load.
     */
    List<TransectionHistoryModel> list = new ArrayList<>();
    TransectionHistoryAdapter adapter;
    String memberId;
    String getCurrentDate;
    TransectionHistoryModel model;
    String status;
    ProgressBar progressBar;
    RelativeLayout layout;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_winning_history_frgment, container, false);
        // Empty when no customer id was stored, and sent as is with every load.
        memberId= getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;
    }
    private void init() {
        HomePageActivity.isHomeFragment=false;
        progressBar=new ProgressBar(getActivity());
        dateFrom=view.findViewById(R.id.dateFrom);
        dateTo=view.findViewById(R.id.dateTo);
        showBidHistoryBtn=view.findViewById(R.id.showBidHistoryBtn);
        recyclerView=view.findViewById(R.id.bidHistoryRecycler);
        txt=view.findViewById(R.id.txt);
        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        layout=view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
        // With no locale given, the pattern uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = sdf.format(new Date());


        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);

        // The first load uses the same date at both ends, so it asks for today only.
        getListWinningHistory();
    }
    private void getListWinningHistory(){
        // Dates come from the labels' current text, so whatever a picker last wrote is what gets
        // sent.
        dateToString=dateTo.getText().toString().trim();
        dateFromString=dateFrom.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        // Arguments go as member id, then the from date, then the to date.
        Call<DataResponse> call=apiConfig.GetWinningTransactionDetails(memberId,dateFromString,dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    // Hidden in every branch. After a non-successful HTTP response nothing else on
                    // screen changes, so the old list stays.
                    progressBar.hideDiaolg();
                    status=response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        txt.setVisibility(View.GONE);
                        list=response.body().getTransectionHistoryList();
                        // A new layout manager and adapter are built on each load rather than
                        // updating the previous adapter's data.
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(),list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        // On a non-success status, the previously shown list goes from the
                        // RecyclerView.
                        recyclerView.setAdapter(null);
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }

                }
                else {
                    progressBar.hideDiaolg();
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.dateFrom){
            // The picker always opens at today, not at the date already shown in the label.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // The picker's month is zero-based, hence the +1. Parts are not zero-padded,
                    // so month index 2 and day 5 give "-3-5" rather than the "-03-05" the initial
                    // yyyy-MM-dd text uses.
                    dateFrom.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);

            datePickerDialog.show();
        }
        else if (v.getId()==R.id.dateTo){
            Calendar calendar=Calendar.getInstance();
            year=calendar.get(Calendar.YEAR);
            month=calendar.get(Calendar.MONTH);
            dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog=new DatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Same format as the from date, including the missing zero padding.
                    dateTo.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                }
            },year,month,dayOfMonth);
            datePickerDialog.show();



        }
        else  if (v.getId()==R.id.showBidHistoryBtn){
            // Reloads with whatever the two labels hold at the moment of the tap.
            getListWinningHistory();
        }
        else  if (v.getId()==R.id.layout){
        }

    }
}
