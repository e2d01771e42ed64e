/*
 * Registers a new account. onCreate sets the layout and init wires the views. A click on the
 * button runs registration, which validates name, mobile number and password in order and posts
 * them through Retrofit. A 2xx response always shows the server's message, and a "success" status
 * also finishes this activity.
 */
package com.pritalor.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration screen, started as an Activity from LoginActivity's "new registration" link. It sends
 * the name, mobile number and password to the server and goes back to the login screen on success.
 */
public class RegistrationFragment extends AppCompatActivity implements View.OnClickListener {
    EditText nameRegistration, mobileRegistration, passwordRegistration;
    TextView registrationBtn;
    String nameString, mobileString, passwordString;
    /**
     * Created in init with this activity as context and reused for every registration attempt.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Runs after setContentView, because findViewById in init needs the inflated layout.
        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        nameRegistration = findViewById(R.id.nameRegistration);
        mobileRegistration = findViewById(R.id.mobileRegistration);
        passwordRegistration = findViewById(R.id.passwordRegistration);
        registrationBtn = findViewById(R.id.registrationBtn);
        registrationBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.registrationBtn) {
            registration();
        }
    }

    /**
     * The fields are re-read and trimmed on each click, so a retry uses whatever is typed now.
     */
    private void registration() {
        nameString = nameRegistration.getText().toString().trim();
        mobileString = mobileRegistration.getText().toString().trim();
        passwordString = passwordRegistration.getText().toString().trim();
        // Only the first failing check is reported. An empty name stops here, even if the mobile
        // number is also empty.
        if (nameString.isEmpty()) {
            nameRegistration.setError("Please enter name");
        } else if (mobileString.isEmpty()) {
            mobileRegistration.setError("Please enter mobile number");
        } else if (mobileString.length() != 10) {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (passwordString.isEmpty()) {
            passwordRegistration.setError("Please enter password");
        } else {
            // Hidden again at the start of both callbacks, so the dialog never outlives the
            // request.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.registration(nameString, mobileString, passwordString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        // Shown for every 2xx response, so the member sees the server's text
                        // whether or not registration succeeded.
                        Toast.makeText(RegistrationFragment.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The login screen is still below this one.
                        if (status.equalsIgnoreCase("success")) {
                            finish();
                        }
                    } else {
                        // A non-2xx response gives only this generic text and leaves the form
                        // filled in.
                        Toast.makeText(RegistrationFragment.this, "Registration failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(RegistrationFragment.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
