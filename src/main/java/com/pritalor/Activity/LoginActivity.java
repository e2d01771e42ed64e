/*
 * Shows a phone-and-password sign-in screen, animates its logo and form on start, and fills admin
 * contact labels from a DataViewModel observer. Tapping the login view checks the inputs, shows a
 * progress dialog and sends them through a Retrofit call. On a "success" status it saves the
 * member id, mobile and name to the "CustomerDetails" preferences and opens HomePageActivity. init
 * runs before mutablelivedata so the view fields the observer writes to are already set. Two other
 * views open registration or password-reset screens with a "typeId" extra, and Back asks for
 * confirmation before switching to the device home screen.
 */
package com.pritalor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Fragments.RegistrationFragment;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * duration for anim
     **/
    public static final int ANIM_ITEM_DURATION = 1000;
    /**
     * delay for anim
     **/
    public static final int BUTTON_DELAY = 500;
    /**
     * delay for anim
     **/
    public static final int EDITTEXT_DELAY = 300;
    /**
     * delay for anim
     **/
    public static final int STARTUP_DELAY = 300;
    /**
     * delay for anim
     **/
    public static final int VIEW_DELAY = 400;
    /**
     * Static, so the values are shared by all instances and outlive this activity; set from every
     * successful HTTP login response, including ones whose status is not "success".
     */
    public static String mobileNumber;
    public static String name;
    ProgressBar progressBar;
    EditText mobileEdit, passwordEdit;
    TextView toolbarAdminNumber;
    TextView txtAddminMobile, txtAddminEmail;
    TextView txtwhatspno;
    TextView loginBtn;
    TextView registration;
    TextView forgatePassword;
    /**
     * Status of the last login response, compared case-insensitively against "success" and
     * "suspended".
     */
    String status;
    String passwordString,mobileNumString;
    Toolbar toolbarLogin;
    DataViewModel mainViewModel;
    /**
     * Replaced by whatever list the observer receives; only its first entry is displayed.
     */
    List<AdminDetaisModel> adminDetaisModels1 = new ArrayList<>();
    AppCompatCheckBox checkPassowrd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_login);


        // Focus is read right after setContentView, and the keyboard is hidden below only if some
        // view already holds focus at that point.
        View view = this.getCurrentFocus();


        init();    //initialization function
        mutablelivedata(); //function for admin number and email

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        //animation for logo
        final ImageView background = findViewById(R.id.img_logo);
        final ViewGroup container = findViewById(R.id.container);

        // Moves the logo up by 250 pixels, starting after 300 ms and running for 1000 ms, easing
        // out at a rate of 1.2.
        ViewCompat.animate(background)
                .translationY(-250)
                .setStartDelay(STARTUP_DELAY)
                .setDuration(ANIM_ITEM_DURATION).setInterpolator(
                new DecelerateInterpolator(1.2f)).start();
        // Each child gets a start delay that grows with its index, for example an EditText at
        // index 2 starts after 300*2+500 = 1100 ms, a Button at index 3 after 500*3+500 = 2000 ms,
        // and any other view at index 1 after 400*1+500 = 900 ms.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat viewAnimator;

            // EditTexts and Buttons scale to full size, while every other child moves 50 pixels
            // down and fades to full opacity over a longer 1000 ms.
            if (v instanceof EditText) {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1).scaleX(1)
                        .setStartDelay(EDITTEXT_DELAY * i + BUTTON_DELAY)
                        .setDuration(500);
            } else if (v instanceof Button) {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1).scaleX(1)
                        .setStartDelay(BUTTON_DELAY * i + BUTTON_DELAY)
                        .setDuration(500);
            } else {
                viewAnimator = ViewCompat.animate(v)
                        .translationY(50).alpha(1)
                        .setStartDelay(VIEW_DELAY * i + BUTTON_DELAY)
                        .setDuration(1000);
            }

            // One decelerating interpolator is applied to whichever animator the branch above
            // built, and each animation starts independently after its own delay.
            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();
        }

    }

    // initialization of all views and adding onclicklistener to them.'
    private void init(){
        progressBar = new ProgressBar(this);
        mobileEdit = findViewById(R.id.phone_num_login);

        passwordEdit = findViewById(R.id.password_login);

        loginBtn = findViewById(R.id.loginBtn);

        txtAddminEmail = findViewById(R.id.txtAddminEmail);

        txtAddminMobile = findViewById(R.id.txtAddminMobile);

        toolbarLogin = findViewById(R.id.toolbarlogin);
        toolbarAdminNumber = toolbarLogin.findViewById(R.id.toolbarAdminNumber);

        registration = findViewById(R.id.newRegistrationTextView);

        forgatePassword = findViewById(R.id.forgatePasswordTextView);

        checkPassowrd = findViewById(R.id.checkPassowrd);
        // Checked shows the password as plain text; unchecked masks it again.
        checkPassowrd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {

                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // All three clickable views go through onClick, which dispatches on the view id.
        loginBtn.setOnClickListener(this);
        registration.setOnClickListener(this);
        forgatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newRegistrationTextView:
                // Both screens receive a "typeId" string extra: "1" here and "2" for the
                // forgotten-password view below.
                Intent registrationIntent = new Intent(LoginActivity.this, RegistrationFragment.class);
                registrationIntent.putExtra("typeId", "1");
                startActivity(registrationIntent);
                break;
            case R.id.forgatePasswordTextView:
                Intent forgateIntent = new Intent(LoginActivity.this, ReplaceActivity.class);
                forgateIntent.putExtra("typeId", "2");
                startActivity(forgateIntent);
                break;
            case R.id.loginBtn:
                login();
                // The keyboard is closed after login() returns, whether validation passed or not,
                // because the request itself runs asynchronously.
                closeKeyboard();
                break;
        }
    }

    // onclcik on login button the given function will called.
    private void login() {
        // Checks run in order on trimmed text, and only the first failure is reported with no
        // request sent; for example "98765" passes the empty check but fails the 10-character
        // check with a toast.
        mobileNumString = mobileEdit.getText().toString().trim();
        passwordString = passwordEdit.getText().toString().trim();
        if (mobileNumString.isEmpty()) {
            mobileEdit.setError("Please enter mobile number");
        }else if(mobileNumString.length()!=10){
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (passwordString.isEmpty()) {
            passwordEdit.setError("Please enter password");
        }else {
            // The dialog is shown before the request is queued, and both callbacks hide it.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> responseCall = apiConfig.getLoginDetails(mobileNumString, passwordString);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so views and toasts can be touched here.
            responseCall.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // A non-2xx response shows no message and only hides the dialog.
                    if (response.isSuccessful()) {

                        status = response.body().getStatus();
                        name = response.body().getName();
                        mobileNumber = response.body().getMobile();

                        // Only "success" saves the member and leaves this screen; "suspended" and
                        // any other status keep the user here with a toast.
                        if(status.equalsIgnoreCase("success")){
                            // commit writes synchronously before HomePageActivity starts;
                            // NotificationActivity later reads CustomerId from this same file.
                            SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("CustomerId",response.body().getMemberId());
                            editor.putString("CustomerNO",response.body().getMobile());
                            editor.putString("CustomerName",response.body().getName());
                            editor.commit();


                            Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                            // Finishing removes the login screen from the back stack, so Back from
                            // the home page does not return here.
                            finish();
                        }else if(status.equalsIgnoreCase("suspended")){
                            Toast.makeText(LoginActivity.this, "Account has been suspended by admin", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(LoginActivity.this, "Please Enter Valid Details!", Toast.LENGTH_SHORT).show();

                        }
                    }
                    progressBar.hideDiaolg();

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(LoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();


                }
            });

        }
    }

    // data is fetching from viewmodel: admin number, email.
    public void mutablelivedata() {
        // The model is scoped to this activity and is kept across configuration changes.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Observing with this activity as owner delivers updates only while it is started and
        // removes the observer when it is destroyed.
        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                adminDetaisModels1 = adminDetaisModels;
                // A null or empty list leaves the labels with their layout text.
                if(adminDetaisModels !=null && adminDetaisModels.size()>0){
                    String mobilenumber = adminDetaisModels1.get(0).getMobile();
                    String email = adminDetaisModels1.get(0).getContact_email();
                    toolbarAdminNumber.setText("Games " + mobilenumber);
                    txtAddminEmail.setText("Email: " + email);
                    txtAddminMobile.setText("Mo." + mobilenumber);
                }
            }
        });

    }

    // aleart message for exit from app
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want exist in App");
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.warning_icon);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirm brings up the device home screen in a new task; this activity is not
                // finished and stays in its task.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // keyboard will hide from screen when login button will click.
    private void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
