/*
 * Lets the member request a points withdrawal. On view creation it reads the member id, wires the
 * widgets and observes admin settings from DataViewModel to set the minimum and maximum withdrawal
 * bounds. The withdraw button checks the typed amount against those bounds, showing any problem as
 * an error on the input, then posts a Retrofit withdrawal request. A Processing status swaps the
 * form for a confirmation panel whose okay button swaps back and clears the input. The keyboard is
 * closed after every withdraw tap.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawPointsFragment extends Fragment implements View.OnClickListener {

    TextView withdrawBtn,txt_minamount;
    EditText edt_withdrawPoints;
    RelativeLayout parentRelativeLayout;
    RelativeLayout childRelativeLayout;
    Button okay;
    String withdrawAmountString;
    String memberId;
    View view;
    RelativeLayout layout;
    DataViewModel mainViewModel;
    ProgressBar progressBar;
    /**
     * Both bounds start at 0 and change only when admin details arrive. Until then any amount
     * above 0 fails the maximum check, while 0 passes.
     */
    int minimumwithdrwalamt=0,maximumwithdrawalamount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_withdraw_points, container, false);
        // Empty when no customer id was stored, and sent unchanged with the request.
        memberId= getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        mutablelivedata();
        return view;
    }
    private void init() {
        HomePageActivity.isHomeFragment=false;
        progressBar=new ProgressBar(getActivity());
        edt_withdrawPoints=view.findViewById(R.id.edt_withdrawPoints);
        txt_minamount=view.findViewById(R.id.txt_minamount);
        withdrawBtn=view.findViewById(R.id.withdrawBtn);
        withdrawBtn.setOnClickListener(this);
        childRelativeLayout=view.findViewById(R.id.childRelativeLayout);
        parentRelativeLayout=view.findViewById(R.id.parentRelativeLayout);
        // Gets its click listener only once a request has been accepted, in the response handler
        // below.
        okay=view.findViewById(R.id.succesBtnWithdraw);
        layout=view.findViewById(R.id.layout);
        // An empty handler makes the layout clickable, so touches on it are consumed instead of
        // passing through.
        layout.setOnClickListener(this);
    }


    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The observer's owner is this view, so it is removed when the view goes away.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is read. A null or empty list leaves the bounds
                // unchanged.
                if (adminDetaisModels!=null&&adminDetaisModels.size()>0){
                    // If the minimum parses and the maximum does not, only the minimum changes and
                    // the label keeps its old text.
                    try {
                        minimumwithdrwalamt= Integer.parseInt(adminDetaisModels.get(0).getMin_withdreal_rate());
                        maximumwithdrawalamount= Integer.parseInt(adminDetaisModels.get(0).getMax_withdrawal_rate());
                        txt_minamount.setText("Minimum Withdrawal Amount ₹" + minimumwithdrwalamt);
                    }
                    catch (Exception e){}

                }
            }
        });

    }
    private void sendRequest(){
        withdrawAmountString=edt_withdrawPoints.getText().toString().trim();
        // Checks run in order and only the first failure is shown. For example, with bounds 500
        // and 10000, 400 gets the minimum error and 12000 the maximum error, while 500 and 10000
        // pass because both comparisons are strict.
        if (withdrawAmountString.isEmpty()){
            edt_withdrawPoints.setError("Please Enter Points");
        }
        else if(Integer.parseInt(withdrawAmountString)<minimumwithdrwalamt){
            edt_withdrawPoints.setError("Minimum Withdrawal points "+minimumwithdrwalamt);
        }
        else if(Integer.parseInt(withdrawAmountString)>maximumwithdrawalamount){
            edt_withdrawPoints.setError("Maximum Withdrawal points "+maximumwithdrawalamount);
        }
        else{
            // Shown before the call and hidden in both callbacks.
            progressBar.showDialog();
            ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
            // The amount is sent as the trimmed text, not as the parsed int.
            Call<DataResponse> call=apiConfig.withdrawPointRequest(memberId,withdrawAmountString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()){
                        String status=response.body().getStatus();
                        response.body().getNewWalletAmount();
                        // Processing is the only status treated as accepted. Low Wallet Balance
                        // gets its own message, and any other status gets a generic one. All
                        // comparisons ignore case.
                        if (status.equalsIgnoreCase("Processing")){
                            Toast.makeText(getContext(),"Request Successfully Send",Toast.LENGTH_SHORT).show();
                            childRelativeLayout.setVisibility(View.GONE);
                            parentRelativeLayout.setVisibility(View.VISIBLE);
                            // Set again on each accepted request, replacing the previous listener.
                            // The click shows the form again and empties the input.
                            okay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    parentRelativeLayout.setVisibility(View.GONE);
                                    edt_withdrawPoints.setText("");
                                    childRelativeLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        else if (status.equalsIgnoreCase("Low Wallet Balance")){
                            Toast.makeText(getContext(),"Insufficient Fund In Wallet",Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(getContext(),"Can't Not Send Request",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed whether or not the HTTP call succeeded. A non-successful response
                    // shows no message.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }

    }
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.findViewById(android.R.id.content).getWindowToken(),0);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.withdrawBtn:
                try {
                    // Validation and the request both start here, so a parse failure inside skips
                    // the request entirely.
                    sendRequest();
                } catch (NumberFormatException e) {
                    // A number too large for an int is above the maximum.
                    edt_withdrawPoints.setError("Maximum Withdrawal points "+maximumwithdrawalamount);
                }
                // Runs after both the normal path and the caught parse error.
                closeKeyboard();
                break;

            case R.id.layout:
                break;
        }
    }
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the fragment root's window token; the root sits in the same activity window as the
        // input being edited.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
