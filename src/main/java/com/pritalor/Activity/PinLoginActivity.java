/*
 * Asks the stored member for a passcode and has the server check it. The member's id and name come
 * from the "CustomerDetails" preferences; the name is shown and the id is sent with the passcode.
 * checkPasscode rejects empty and wrong-length input locally, otherwise it sends the request
 * behind a progress dialog. A success status opens HomePageActivity and closes this screen; any
 * other answer shows "Wrong Passcode". The forgotten passcode link opens ForgatePasscodeActivity.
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

/**
 * Passcode screen of the stored member. The server checks the 4-digit passcode; a match opens
 * HomePageActivity.
 */
public class PinLoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText passcodeEdit;
    TextView pinLoginBtn, forgatePasscodeTextView, pinMemberName;
    String passcodeString;
    String memberId;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);
        SharedPreferences preferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // Falls back to an empty string when no id is stored, and that empty id is what gets sent.
        memberId = preferences.getString("CustomerId", "");
        // init must run before the name is set, because pinMemberName is looked up inside it.
        init();
        pinMemberName.setText(preferences.getString("CustomerName", ""));
    }

    private void init() {
        progressBar = new ProgressBar(this);
        passcodeEdit = findViewById(R.id.passcodeEdit);
        pinLoginBtn = findViewById(R.id.pinLoginBtn);
        forgatePasscodeTextView = findViewById(R.id.forgatePasscodeTextView);
        pinMemberName = findViewById(R.id.pinMemberName);
        // Both clickable views share this activity as listener; onClick tells them apart by id.
        pinLoginBtn.setOnClickListener(this);
        forgatePasscodeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pinLoginBtn) {
            checkPasscode();
        } else if (v.getId() == R.id.forgatePasscodeTextView) {
            startActivity(new Intent(PinLoginActivity.this, ForgatePasscodeActivity.class));
        }
    }

    private void checkPasscode() {
        // Trimmed, so leading or trailing spaces do not count toward the length.
        passcodeString = passcodeEdit.getText().toString().trim();
        // Empty input marks the field itself with an error instead of showing a toast.
        if (passcodeString.isEmpty()) {
            passcodeEdit.setError("Enter Passcode");
        } else if (passcodeString.length() != 4) {
            Toast.makeText(this, "enter valid passcode", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            // memberId comes from the preferences read in onCreate.
            Call<DataResponse> call = apiConfig.checkPasscode(memberId, passcodeString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            startActivity(new Intent(PinLoginActivity.this, HomePageActivity.class));
                            // finish removes this screen so back from the home page does not
                            // return to the passcode prompt.
                            finish();
                        } else {
                            Toast.makeText(PinLoginActivity.this, "Wrong Passcode", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PinLoginActivity.this, "Wrong Passcode", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(PinLoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
