/*
 * Lets the member edit bank account details, prefilled from static strings held by HomeFragment,
 * and saves them through a Retrofit call. A tap on save runs validation, which stops at the first
 * empty or too-short field and flags it. Only when every check passes does updateBankDetails send
 * the trimmed values with the member id from CustomerDetails. The status in the response body
 * decides which toast appears. The progress dialog stays up from sending until a response or
 * failure arrives.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBankDetailsFragment extends Fragment {

    View view;
    EditText edt_AccountNumber,edt_HolderName,edt_IFSCCode,edt_BankName;
    AppCompatButton btnSave;
    /**
     * type stays "bank" and is passed as the second argument of the update call.
     */
    String type="bank",memberId,nameString,acNumberString,ifscString,bankNameString;
    ProgressBar progressBar;
    String status;
    SharedPreferences sharedPreferences;
    RelativeLayout layout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view  =  inflater.inflate(R.layout.fragment_manage_bank_details, container, false);

        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar =new ProgressBar(getActivity());
        init();
        return view;
    }
    public void init(){
        // Clears the activity's static isHomeFragment flag each time this view is built.
        HomePageActivity.isHomeFragment = false;

        edt_HolderName = view.findViewById(R.id.edt_HolderName);
        edt_AccountNumber = view.findViewById(R.id.edt_AccountNumber);
        edt_IFSCCode = view.findViewById(R.id.edt_IFSCCode);
        edt_BankName = view.findViewById(R.id.edt_BankName);

        // Values left by HomeFragment; a null one leaves the field blank, since setText treats
        // null as empty text.
        edt_HolderName.setText(HomeFragment.accountHolderNameString);
        edt_AccountNumber.setText(HomeFragment.accountNumberString);
        edt_IFSCCode.setText(HomeFragment.ifscCodeString);
        edt_BankName.setText(HomeFragment.bankNameString);

        layout = view.findViewById(R.id. layout);
        // Setting a listener makes the layout clickable, so taps on it are taken here and do not
        // pass to views behind it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }
    private void updateBankDetails() {
        // Read again from the fields that were just checked, so the request carries the same
        // trimmed text that passed validation.
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        progressBar.showDialog();
        // A new service proxy is created from AppConfig's Retrofit for each save.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // The form has no branch field: the stored branch goes back as it is, or the IFSC, which
        // names the branch, while none is stored.
        Call<DataResponse> call = apiConfig.updateBankDetails(memberId,type,nameString,acNumberString,ifscString,bankNameString,
                TextUtils.isEmpty(HomeFragment.branchAddressString) ? ifscString : HomeFragment.branchAddressString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx response, or one that comes after the screen has gone, shows no toast;
                // the dialog is still hidden below.
                if (response.isSuccessful() && getContext() != null) {

                    status = response.body().getStatus();

                    // Only the status "Banksuccess", in any letter case, counts as saved; any
                    // other status shows the failure toast.
                    if (status.equalsIgnoreCase("Banksuccess")){
                        Toast.makeText(getContext(), "Bank Account Details Updated Successfully", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getContext(), "Bank Account Con't Updated", Toast.LENGTH_SHORT).show();
                    }
                }
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Hidden before the context check so the dialog closes even when the screen has
                // gone.
                progressBar.hideDiaolg();
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void validation() {
        // Trimmed, so a field holding only spaces counts as empty.
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        // The checks run in this order and stop at the first failure; for example, an empty name
        // with an empty account number flags only the name field.
        if (nameString.isEmpty()) {
            edt_HolderName.setError("Please Enter Name");
        }else if (acNumberString.isEmpty()) {
            edt_AccountNumber.setError("Please Enter Account Number");
        }else if (!(acNumberString.length()>9)) {
            Toast.makeText(getContext(), "Enter Valid Account Number", Toast.LENGTH_SHORT).show();
        }else if (ifscString.isEmpty()) {
            edt_IFSCCode.setError("Please Enter IFSC Code");
        }else if (bankNameString.isEmpty()) {
            edt_BankName.setError("Please Enter Bank Name");
        }else {
            updateBankDetails();
        }
    }
}
