/*
 * Lets the member move points to another account identified by a mobile number. When the view is
 * built it reads the member id from shared preferences, wires the buttons, and observes admin
 * settings from DataViewModel to set the minimum and maximum transfer bounds. A tap on the
 * transfer button checks HomePageActivity's static transfer status, validates the inputs against
 * those bounds and posts a Retrofit transfer call. On a success status the form is hidden and a
 * success panel is shown. The okay button on that panel swaps the two back and clears both fields.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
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

public class TransferMoneyFragment extends Fragment implements View.OnClickListener {
    TextView transferPointsBtn,txt_minamount;
    EditText transferMobileEdt,transferPonitsEdt;
    String memberId;
    String mobileNumString,pointString;
    RelativeLayout transferMonyMainLayout;
    RelativeLayout parentRelativeLayout;
    AppCompatButton transferOkay;
    View view;
    RelativeLayout layout;
    DataViewModel mainViewModel;
    ProgressBar progressBar;
    /**
     * Both bounds start at 0 and change only when admin details arrive. Until then any amount
     * above 0 exceeds the maximum, while 0 passes both checks.
     */
    int minimumtransferamount=0,maximumtransferamount=0;
    String transferstatus="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_transfer_money, container, false);

        // Falls back to an empty id when no customer id was stored, and the id is sent unchanged
        // with the transfer call.
        memberId= getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar=new ProgressBar(getActivity());
        parentRelativeLayout=view.findViewById(R.id.parentRelativeLayoutTransnfer);
        transferOkay=view.findViewById(R.id.succesBtnTransfer);
        // The success panel's okay button is wired once here, and its click resets the form in
        // onClick.
        transferOkay.setOnClickListener(this);

        init();
        mutablelivedata();
        return view;
    }

    private void init() {
        // Cleared on every view creation of this fragment.
        HomePageActivity.isHomeFragment=false;
            transferMobileEdt=view.findViewById(R.id.transferMobileEdt);
            txt_minamount=view.findViewById(R.id.txt_minamount);
            transferPonitsEdt=view.findViewById(R.id.transferPonitsEdt);
            transferPointsBtn=view.findViewById(R.id.transferPointsBtn);
            transferMonyMainLayout=view.findViewById(R.id.transferMonyMainLayout);
            layout=view.findViewById(R.id.layout);
            // Registering a listener that does nothing makes the layout clickable, so touches on
            // it are consumed here instead of reaching views beneath it.
            layout.setOnClickListener(this);
            transferPointsBtn.setOnClickListener(this);
    }


    public void mutablelivedata()
    {
        // The ViewModel is scoped to this fragment. The observer's owner is this view, so it is
        // removed when the view goes away.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is read. A null or empty list leaves the bounds and
                // label as they were.
                if (adminDetaisModels!=null&&adminDetaisModels.size()>0){
                    // Parsing is sequential: if the minimum parses and the maximum does not, only
                    // the minimum changes and the label is not updated.
                    try {
                        minimumtransferamount= Integer.parseInt(adminDetaisModels.get(0).getMinimum_transfer());
                        maximumtransferamount= Integer.parseInt(adminDetaisModels.get(0).getMaximum_transfer());
                        txt_minamount.setText("Minimum Deposit Amount ₹" + minimumtransferamount);
                    }
                    catch (Exception e){}

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.transferPointsBtn:
                // Reads the static status on HomePageActivity, compared without regard to case.
                // Any value other than Active blocks the request with a toast.
                if (HomePageActivity.transferstatus.equalsIgnoreCase("Active")){
                    transferPoints();
                }
                else {
                    Toast.makeText(getActivity(), "You transfer has been deactivated.Please Contact Admin to reactivate your transfer", Toast.LENGTH_LONG).show();
                }

                break;

            // Restores the form for another transfer: the form is shown, the success panel hidden
            // and both inputs emptied.
            case R.id.succesBtnTransfer:
                transferMonyMainLayout.setVisibility(View.VISIBLE);
                parentRelativeLayout.setVisibility(View.GONE);
                transferMobileEdt.setText("");
                transferPonitsEdt.setText("");
                break;

            case R.id.layout:
                break;
        }
    }
    private void transferPoints(){
        mobileNumString=transferMobileEdt.getText().toString().trim();
        pointString=transferPonitsEdt.getText().toString().trim();
        // Checks run in order and only the first failure is reported. For example, with bounds 100
        // and 5000, 50 gets the minimum toast and 6000 the maximum toast, while 100 and 5000 pass
        // because both comparisons are strict.
        if (mobileNumString.isEmpty()){
            transferMobileEdt.setError("Please enter mobile number");
        }
        else if (mobileNumString.length()!=10){
            Toast.makeText(getContext(),"Enter valid phone number",Toast.LENGTH_SHORT).show();
        }
        else if (pointString.isEmpty()){
            transferPonitsEdt.setError("Please enter point");
        }
        else if(Integer.parseInt(pointString)<minimumtransferamount){
            Toast.makeText(getContext(),"Minimum Transfer Amount is ₹"+minimumtransferamount, Toast.LENGTH_SHORT).show();
        }
        else if(Integer.parseInt(pointString)>maximumtransferamount){
            Toast.makeText(getContext(),"Maximum Transfer Amount is ₹"+maximumtransferamount, Toast.LENGTH_SHORT).show();
        }
        else {
            // The dialog is shown before the call and hidden in both callbacks, so every completed
            // request dismisses it.
            progressBar.showDialog();
            ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
            // The amount is sent as the trimmed text, not as the parsed int.
            Call<DataResponse> call=apiConfig.moneyTransfer(memberId,mobileNumString,pointString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()){
                        String status=response.body().getStatus();
                        response.body().getNewWalletAmount();
                        // Status is compared without regard to case. Any other status text is
                        // shown to the user as it came.
                        if (status.equalsIgnoreCase("success")){
                            Toast.makeText(getContext(),"Points Transfer Successfully",Toast.LENGTH_SHORT).show();
                            // The inputs keep their text until the okay button on the success
                            // panel clears them.
                            transferMonyMainLayout.setVisibility(View.GONE);
                            parentRelativeLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            Toast.makeText(getContext(),status,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getContext(),"Point can't transfer",Toast.LENGTH_SHORT).show();
                    }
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
}
