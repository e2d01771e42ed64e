/*
 * A fragment that lets the stored customer change their password. onCreateView reads the customer
 * id from shared preferences and then wires the views in init. Tapping the button runs
 * changePassword, which checks the three fields and sends the old and new password through
 * Retrofit. While the request is open a progress dialog is shown, and the reply is reported by
 * toast. On success HomePageActivity is started.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ChangePasswordFragment extends Fragment implements View.OnClickListener{

    View view;
    /**
     * Refilled from the text fields on every button tap, so they hold the values of the latest
     * attempt.
     */
    String  conPasswordString,newPasswordString,oldPasswordString;
    TextView btnAddPoints;
    EditText edt_ConfirmNewPassword,edt_NewPassword,edt_OldPassword;
    LinearLayout layout;
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    String memberId;
    public ChangePasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_change_password, container, false);
        sharedPreferences=getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Defaults to an empty string when no id is stored, so memberId is never null and is sent
        // as-is.
        memberId=sharedPreferences.getString("CustomerId","");
        progressBar= new ProgressBar(getActivity());
        // Must run after inflation, because init looks up every widget through view.
        init();
        return view;
    }
    private void init()
    {
        // Sets the static flag on HomePageActivity to false each time this fragment builds its
        // views.
        HomePageActivity.isHomeFragment= false;
        //edit text
        edt_OldPassword=view.findViewById(R.id.edt_OldPassword);
        edt_NewPassword=view.findViewById(R.id.edt_NewPassword);
        edt_ConfirmNewPassword=view.findViewById(R.id.edt_ConfirmNewPassword);
        //buttons
        btnAddPoints=view.findViewById(R.id.btnAddPoints);
        btnAddPoints.setOnClickListener(this);
        //layout
        layout=view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
    }
    private void changePassword()
    {
        // Trimming means a field of only spaces counts as empty, and the passwords are sent
        // without surrounding spaces.
        oldPasswordString=edt_OldPassword.getText().toString().trim();
        newPasswordString=edt_NewPassword.getText().toString().trim();
        conPasswordString=edt_ConfirmNewPassword.getText().toString().trim();
        // Only the first failing check reports, so with both old and new empty only the old field
        // shows an error.
        if(oldPasswordString.isEmpty())
        {
            edt_OldPassword.setError("Enter old password");
        }else if(newPasswordString.isEmpty())
        {
            edt_NewPassword.setError("Enter new password");
        }else if(conPasswordString.isEmpty())
        {
            edt_ConfirmNewPassword.setError("Enter confirm password");
        }else if(!newPasswordString.equals(conPasswordString))
        {
            Toast.makeText(getContext(),"Both password can't match",Toast.LENGTH_SHORT).show();
        }else
            {
                // Every callback path hides this dialog first, even when the fragment has since
                // been detached.
                progressBar.showDialog();
                ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
                // The confirmation value is used only for the local check and is not sent.
                Call<DataResponse> call = apiConfig.changePassword(memberId, oldPasswordString,newPasswordString);
                call.enqueue(new Callback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                        if (response.isSuccessful()) {
                            progressBar.hideDiaolg();
                            // The reply arrives asynchronously, so the fragment may no longer be
                            // attached; then there is no context for a toast.
                            if (getContext() == null) return;
                            String status = response.body().getStatus();
                            // Compared ignoring case, so "SUCCESS" also counts; any other status
                            // text is shown to the user unchanged.
                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(getContext(),"Password change successfully",Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getActivity(),HomePageActivity.class));
                            }else {
                                Toast.makeText(getContext(),status,Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            progressBar.hideDiaolg();
                            if (getContext() == null) return;
                            Toast.makeText(getContext(),"Password can't change",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<DataResponse> call, Throwable t) {
                        // Called when no HTTP response is obtained, such as when the connection
                        // fails.
                        progressBar.hideDiaolg();
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                });
            }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnAddPoints:
                changePassword();
                break;
            // Taps on the background layout are handled with no action.
            case R.id.layout:
                break;
        }
    }
}
