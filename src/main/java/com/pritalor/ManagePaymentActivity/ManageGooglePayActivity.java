/*
 * Lets the signed-in customer view and change one stored payment number. onCreate reads the
 * customer id from shared preferences, then init sets up the toolbar, fills the field from a
 * static number kept on HomeFragment and subscribes to the view model's saved payment list, whose
 * first record overwrites both the field and that static value. The save button checks the trimmed
 * field and sends it, with the member id and a fixed status, to the server through Retrofit. A
 * matching reply status subscribes again and closes the screen; any other reply only shows a
 * toast.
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

public class ManageGooglePayActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout wallet;
    EditText googlePayEdit;
    TextView googlePaySaveBtn;
    /**
     * status is a fixed tag sent with every update request; replyStatus holds the server's last
     * status and is only read inside the response callback.
     */
    String googlePayNumString, memberId,status="googlePay",replyStatus;
    ProgressBar progressBar;
    DataViewModel  mainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_google_pay);

        // memberId is read once here and reused by every save request made from this screen.
        SharedPreferences sp=getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sp.getString("CustomerId", "");

        init();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar refers to the toolbar installed by setSupportActionBar just above,
        // so these calls must come after it.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.googlepay));
        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
        progressBar=new ProgressBar(this);

        googlePayEdit=findViewById(R.id.googlePayEdit);
        // Shows the number cached on HomeFragment at once, before the view model delivers its
        // list; the observer in mutablelivedata may replace it later.
        googlePayEdit.setText(HomeFragment.googlePayNumString);
        googlePayNumString=googlePayEdit.getText().toString().trim();

        googlePaySaveBtn=findViewById(R.id.googlePaySaveBtn);
        googlePaySaveBtn.setOnClickListener(this);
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
            case R.id.googlePaySaveBtn:
                saveGooglePay();
        }
    }

    public void  mutablelivedata()
    {
        // The view model is scoped to this activity, and observing with the activity as lifecycle
        // owner means updates arrive only while it is started and stop once it is destroyed.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first record is used; a null or empty list leaves both the field and
                // the cached static value unchanged.
                if(paymentDetailsModels!=null&&paymentDetailsModels.size()>0)
                {
                    HomeFragment.googlePayNumString=paymentDetailsModels.get(0).getGooglePayNum();
                    googlePayEdit.setText(HomeFragment.googlePayNumString);

                }
            }
        });
    }


    /**
     * Example: "12345" trims to 5 characters and only raises the toast; " 0123456789 " trims to 10
     * characters and is sent. An empty field gets an inline error and nothing is sent.
     */
    private void saveGooglePay() {
        googlePayNumString=googlePayEdit.getText().toString().trim();
        if(googlePayNumString.isEmpty())
        {
            googlePayEdit.setError("Please Enter GooglePay Number");
        }
        else if (googlePayNumString.length()<10)
        {
            Toast.makeText(this,"Enter Valid GooglePay Number",Toast.LENGTH_LONG).show();
        }
        else
        {
            // The dialog stays visible until onResponse or onFailure hides it.
            progressBar.showDialog();
            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);

            Call<DataResponse> call = apiInterface.updateGooglePayDetails(memberId,status,googlePayNumString);

            // enqueue runs the request in the background, and on Android Retrofit delivers both
            // callbacks on the main thread, so views and toasts are touched directly inside them.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {

                    // The dialog is hidden before the reply is inspected, so it also closes when
                    // the response is unsuccessful and no message is shown.
                    progressBar.hideDiaolg();
                    if(response.isSuccessful()) {
                        replyStatus = response.body().getStatus();
                        // The comparison ignores case; any other status is treated as a failed
                        // update.
                        if (replyStatus.equalsIgnoreCase("GooglePaysuccess")) {

                            mutablelivedata();
                            // finish returns to the previous screen, and the success toast is
                            // raised in the same callback.
                            finish();
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // On a network failure only the toast and dialog change; the field and the
                    // cached number keep their values.
                    Toast.makeText(ManageGooglePayActivity.this, "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();

                }

            });

        }
    }

}
