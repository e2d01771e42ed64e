/*
 * Loads and updates one payment number for the customer identified by an id read from shared
 * preferences. init sets up the toolbar, seeds the input from a static value on HomeFragment and
 * observes the view model's saved payment list, copying the first record's number into both the
 * field and that static value. savePhonePe validates the trimmed input and sends it with the
 * member id and a constant status through Retrofit, behind a progress dialog. A reply carrying the
 * expected status subscribes again and finishes the activity, while any other reply or a network
 * failure shows a toast.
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

public class ManagePhonePayActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout wallet;
    EditText phonePeEdit;
    TextView phonePeSaveBtn;
    /**
     * status is a fixed value included in every update request; replyStatus holds the status
     * returned by the server.
     */
    String phonePayNumString, memberId,status="phonepeNo",replyStatus;
    ProgressBar progressBar;
    DataViewModel mainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_phone_pay);

        // Read once per creation; every save request on this screen sends this id.
        SharedPreferences sp=getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sp.getString("CustomerId", "");

        init();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only valid after setSupportActionBar above has installed the toolbar as the action bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.phonepe));
        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
        progressBar=new ProgressBar(this);

        phonePeEdit=findViewById(R.id.phonePeEdit);
        // Shows the cached HomeFragment value straight away; the observer in mutablelivedata can
        // overwrite it when the saved list arrives.
        phonePeEdit.setText(HomeFragment.phonePeNumString);
        // savePhonePe reads the field afresh, so this value is only a starting copy.
        phonePayNumString=phonePeEdit.getText().toString().trim();

        phonePeSaveBtn=findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);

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
            case R.id.phonePeSaveBtn:
                savePhonePe();

        }
    }

    public void  mutablelivedata()
    {
        // The view model belongs to this activity, and the observer is tied to its lifecycle, so
        // changes are delivered only while it is started.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Just the first record is read; a null or empty list changes nothing.
                if(paymentDetailsModels!=null&&paymentDetailsModels.size()>0)
                {
                    HomeFragment.phonePeNumString=paymentDetailsModels.get(0).getPhonePayNum();
                    phonePeEdit.setText(HomeFragment.phonePeNumString);
                }
            }
        });
    }

    /**
     * Example: "1234" trims to 4 characters and only triggers the short-number toast; " 0123456789
     * " trims to 10 characters and is submitted. An empty field gets an inline error instead.
     */
    private void savePhonePe() {
        phonePayNumString=phonePeEdit.getText().toString().trim();
        if(phonePayNumString.isEmpty())
        {
            phonePeEdit.setError("Please Enter Phone Pay Number");
        }
        else if (phonePayNumString.length()<10)
        {
            Toast.makeText(this,"Enter Valid Phone Pe Number",Toast.LENGTH_LONG).show();
        }
        else
        {
            // Both callbacks below are responsible for hiding this dialog.
            progressBar.showDialog();
            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);

            Call<DataResponse> call = apiInterface.updatePhonepeDetails(memberId,status,phonePayNumString);

            // The call runs in the background; Retrofit on Android posts both callbacks to the
            // main thread, which lets them touch views and show toasts.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {
                    if(response.isSuccessful()) {
                        replyStatus = response.body().getStatus();
                        // Case is ignored in this comparison; any other status is treated as a
                        // failed update.
                        if (replyStatus.equalsIgnoreCase("Phonepesuccess")) {
                            mutablelivedata();
                            finish();
                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs after both branches, so the dialog also closes when the response was
                    // not successful.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // This screen uses a short toast for network failures; the field keeps the
                    // typed number.
                    Toast.makeText(ManagePhonePayActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }

            });

        }
    }

}
