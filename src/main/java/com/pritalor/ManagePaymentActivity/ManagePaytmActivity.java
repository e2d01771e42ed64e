/*
 * Shows and saves one payment number for the customer whose id is stored in shared preferences.
 * init fills the field from a static value on HomeFragment, then observes the view model's saved
 * payment list so the first record's number replaces both the field and that static value.
 * Pressing save checks the trimmed text, shows a progress dialog and posts the number with the
 * member id and a fixed status through Retrofit. On a success status the screen subscribes again
 * and finishes; otherwise it shows a toast and stays open.
 */
package com.pritalor.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.PaymentDetailsModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.NavigationPackage.HomeFragment;
import com.pritalor.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ManagePaytmActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout wallet;
    EditText paytmEdit;
    TextView paytmSaveBtn;
    /**
     * status is the constant tag sent with each update; replyStatus is set from the server reply
     * and checked against the expected success text.
     */
    String paytmNumString, memberId,status="paytmNo",replyStatus;
    ProgressBar progressBar;
    DataViewModel  mainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_paytm);

        // The stored customer id becomes memberId and identifies the customer in every update
        // request sent from this screen.
        SharedPreferences sp=getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sp.getString("CustomerId", "");

        init();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls depend on setSupportActionBar having installed the toolbar just above.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.paytm));
        wallet=toolbar.findViewById(R.id.wallet);
        // The toolbar's wallet view is hidden on this screen.
        wallet.setVisibility(View.GONE);
        progressBar=new ProgressBar(this);

        paytmEdit=findViewById(R.id.paytmEdit);
        // The cached HomeFragment value gives the field an initial value until the observer below
        // supplies the saved record.
        paytmEdit.setText(HomeFragment.paytmNumberString);
        paytmNumString=paytmEdit.getText().toString().trim();

        paytmSaveBtn=findViewById(R.id.paytmSaveBtn);
        paytmSaveBtn.setOnClickListener(this);
        mutablelivedata();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.paytmSaveBtn:
                savePaytm();

        }
    }

    public void  mutablelivedata()
    {
        // Observation is bound to this activity's lifecycle, so onChanged runs only while the
        // activity is started.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only index 0 is read; a null or empty list leaves the field and the static value
                // as they were.
                if(paymentDetailsModels!=null&&paymentDetailsModels.size()>0)
                {
                    HomeFragment.paytmNumberString=paymentDetailsModels.get(0).getPaytmNum();
                    paytmEdit.setText(HomeFragment.paytmNumberString);

                }
            }
        });
    }


    /**
     * Example: "98765" trims to 5 characters, fails the length check and only shows a toast;
     * "0123456789" has 10 characters and is sent. Blank input sets an inline error on the field
     * instead.
     */
    private void savePaytm() {
        paytmNumString=paytmEdit.getText().toString().trim();
        if(paytmNumString.isEmpty())
        {
            paytmEdit.setError("Please Enter PayTm Number");
        }
        else if (paytmNumString.length()<10)
        {
            Toast.makeText(this,"Enter Valid PayTm Number",Toast.LENGTH_LONG).show();
        }
        else
        {
            // Shown before the request starts; both callbacks below hide it.
            progressBar.showDialog();
            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);

            Call<DataResponse> call = apiInterface.updatePaytmDetails(memberId,status,paytmNumString);

            // Retrofit runs the request in the background and calls back on the Android main
            // thread, so the views can be changed from here.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {
                    if(response.isSuccessful()) {
                        replyStatus = response.body().getStatus();
                        // The status text is compared ignoring case; any other value counts as a
                        // failed update.
                        if (replyStatus.equalsIgnoreCase("Paytmsuccess")) {

                            mutablelivedata();
                            // finish closes the screen right after the success, so the toast below
                            // appears over the previous screen.
                            finish();
                            Toast.makeText(ManagePaytmActivity.this, "PayTm Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManagePaytmActivity.this, "PayTm Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Placed after every branch, so the dialog also closes when the response is
                    // not successful.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // A failure leaves the field and the cached number unchanged; only a toast
                    // reports it.
                    Toast.makeText(ManagePaytmActivity.this, "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }

            });

        }
    }

}
