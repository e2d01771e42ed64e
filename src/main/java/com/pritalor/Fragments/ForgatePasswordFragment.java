/*
 * Resets a password from a mobile number. onCreateView inflates the form, creates the progress
 * dialog and routes the button's clicks to forgatePassword. That method validates the inputs in
 * order, posts forgatePassword through Retrofit, and on a "success" status finishes the host
 * activity. Other statuses show the server's message, and network failures show a toast.
 */
package com.pritalor.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown by ReplaceActivity (typeId "2"): sets a new password for a registered mobile number, then
 * closes its activity so the member can log in with it.
 */
public class ForgatePasswordFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText mobileForgatePassword, newPasswordForgate;
    TextView forgatePasswordBtn;
    String mobileString, passwordString;
    /**
     * Built in onCreateView from getActivity(), so it exists only once the fragment is attached
     * and its view created.
     */
    ProgressBar progressBar;

    public ForgatePasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_forgate_password, container, false);
        progressBar = new ProgressBar(getActivity());
        mobileForgatePassword = view.findViewById(R.id.mobileForgatePassword);
        newPasswordForgate = view.findViewById(R.id.newPasswordForgate);
        forgatePasswordBtn = view.findViewById(R.id.forgatePasswordBtn);
        forgatePasswordBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgatePasswordBtn) {
            forgatePassword();
        }
    }

    private void forgatePassword() {
        // Reads both fields fresh on each click and trims them, so surrounding spaces are never
        // sent.
        mobileString = mobileForgatePassword.getText().toString().trim();
        passwordString = newPasswordForgate.getText().toString().trim();
        // The checks run in order and report only the first failure. For example, "12345" fails
        // the length check with a toast and the password is not examined. The length must be
        // exactly 10 characters, and the characters themselves are not checked.
        if (mobileString.isEmpty()) {
            mobileForgatePassword.setError("Please enter mobile number");
        } else if (mobileString.length() != 10) {
            Toast.makeText(getContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (passwordString.isEmpty()) {
            newPasswordForgate.setError("Please enter new password");
        } else {
            // The dialog is shown just before enqueueing and hidden first in both callbacks, so it
            // closes whatever the outcome.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.forgatePassword(mobileString, passwordString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    // A 2xx response is split by status. A non-2xx response falls to the generic
                    // toast below.
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Password changed, login with new password", Toast.LENGTH_SHORT).show();
                            // Finishing the host activity returns the member to the screen that
                            // opened it.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Password can't change", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
