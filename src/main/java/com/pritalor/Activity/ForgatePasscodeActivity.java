/*
 * Lets a logged-in member set a new four-character passcode by confirming their password, or go to
 * ReplaceActivity with typeId "2" instead. The member id read from preferences, the trimmed
 * password and the new passcode are sent together in one forgatePasscode call, and a "success"
 * status then opens PinLoginActivity.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class ForgatePasscodeActivity extends AppCompatActivity implements View.OnClickListener {
    TextView forgatePasscodeBtn, forgatePasswordTextViewPasscode;
    EditText passwordForgatePasscode, newPasscode;
    String passwordString, newPasscodeString;
    ProgressBar progressBar;
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgate_passcode);
        // The member id is read before init so it is ready for the request; it defaults to an
        // empty string when none is stored.
        SharedPreferences preferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        passwordForgatePasscode = findViewById(R.id.passwordForgatePasscode);
        newPasscode = findViewById(R.id.newPasscode);
        forgatePasscodeBtn = findViewById(R.id.forgatePasscodeBtn);
        forgatePasswordTextViewPasscode = findViewById(R.id.forgatePasswordTextViewPasscode);
        forgatePasscodeBtn.setOnClickListener(this);
        forgatePasswordTextViewPasscode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgatePasscodeBtn) {
            forgatePasscodeMethod();
        } else if (v.getId() == R.id.forgatePasswordTextViewPasscode) {
            // typeId "2" is the only extra given to ReplaceActivity, so that screen must tell this
            // route apart by it.
            Intent intent = new Intent(ForgatePasscodeActivity.this, ReplaceActivity.class);
            intent.putExtra("typeId", "2");
            startActivity(intent);
        }
    }

    private void forgatePasscodeMethod() {
        passwordString = passwordForgatePasscode.getText().toString().trim();
        newPasscodeString = newPasscode.getText().toString().trim();
        // Validation stops at the first failure: empty password, empty passcode, then a trimmed
        // length other than 4; the length check counts characters of any kind, not just digits.
        if (passwordString.isEmpty()) {
            passwordForgatePasscode.setError("Enter Password");
        } else if (newPasscodeString.isEmpty()) {
            newPasscode.setError("Enter Passcode");
        } else if (newPasscodeString.length() != 4) {
            Toast.makeText(this, "enter valid passcode", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog shown here is hidden in every branch of the callback, whether the reply
            // succeeds, fails, or the call itself fails.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.forgatePasscode(memberId, passwordString, newPasscodeString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (!response.isSuccessful()) {
                        progressBar.hideDiaolg();
                        Toast.makeText(ForgatePasscodeActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    } else {
                        progressBar.hideDiaolg();
                        // Only a "success" status (case ignored) counts; every other status is
                        // reported as a wrong password.
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            // PinLoginActivity is started without finishing this screen, so going
                            // back from it returns here.
                            startActivity(new Intent(ForgatePasscodeActivity.this, PinLoginActivity.class));
                            Toast.makeText(ForgatePasscodeActivity.this, "Passcode Frogate Successfully", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(ForgatePasscodeActivity.this, "Enter Valid Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(ForgatePasscodeActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
