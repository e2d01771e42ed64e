/*
 * Lets a logged-in member deposit money into a wallet through a UPI payment app. On creation the
 * member id, number and name are read from the "CustomerDetails" preferences, the views are bound,
 * and two DataViewModel streams supply the deposit limits, UPI notes, an optional QR image and the
 * wallet balance. A tap on the pay button checks the amount against those limits. If it passes,
 * tranId asks the server for a transaction id, and getIntentURL turns that id and the amount into
 * a payment request whose answer holds a UPI intent URL. The chosen app is launched for a result,
 * and onActivityResult then swaps the form for a result card whose button returns to
 * HomePageActivity.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.PaymentRequestModel;
import com.pritalor.Models.PaymentResponseModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundsFragment extends Fragment {
    ProgressBar progressBar;
    private RoomViewModel noteViewModel;
    View view;
    DataViewModel mainViewModel;
    private EditText fieldAmount;
    TextView txtWalletBalance, successWithdrawLable, succesWithdrawDiscription;
    ImageView qrImage, successIconWithdraw;
    Double i;
    float f;
    /**
     * Trimmed text of the amount field, set on each pay tap and read later by getIntentURL and
     * addMoney, so it holds whatever was entered at the last tap.
     */
    String amount;
    /**
     * Read once in onCreateView from the shared preferences; a missing key leaves an empty string,
     * which is still sent in the server requests.
     */
    String memberId, CustomerNO,CustomerName;
    CardView success;
    AppCompatButton btnSuccess;
    private TextView payButton;
    RelativeLayout relativeLayout;
    /**
     * Both limits stay 0 until the admin details arrive, so until then a positive amount such as
     * 50 is rejected as above the maximum of 0.
     */
    int minimumdepositamount = 0;
    int maximumdepositamount = 0;
    int type = 0;
    /**
     * Sent as the payment type by addMoney; nothing in this class changes it.
     */
    String paymenttype = "UPI";
    LinearLayout layoutPaytm, layoutGoogle, layoutPhonepe, layoutOther;
    /**
     * UPI ids come from the first admin record; transactionId holds the id from the last
     * successful tranId call.
     */
    String paytm_upi, phonpe_upi, googlepay_upi, other_upi, transactionId,whatsappNumber;

    TextView txt_googlepaynote, txt_paytmnote, txt_othernote, txt_phonepenote;
    TextView txt_minamount, info;
    LinearLayout layout;
    /**
     * Matched in onActivityResult to tell the payment chooser's result apart from any other
     * activity result.
     */
    private static final int UPI_PAYMENT_REQUEST_CODE = 1001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_funds, container, false);
        // Preferences are read through the host activity, so the fragment must be attached when
        // its view is created.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        CustomerNO = sharedPreferences.getString("CustomerNO", "");
        CustomerName = sharedPreferences.getString("CustomerName", "");
        // initViews must run before mutablelivedata, because the observers write into the text
        // views and image that initViews binds.
        initViews();
        mutablelivedata();
        return view;
    }


    /**
     * Handles the return from the payment chooser. It only checks whether the app sent a
     * "response" extra and never reads its content, so both branches show the same result card
     * with a different description.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPI_PAYMENT_REQUEST_CODE) {
            // Any returned response means the payment app finished; the final status arrives in the wallet history
            if (data != null && data.getStringExtra("response") != null) {
                data.getStringExtra("response");
                successWithdrawLable.setText("Transaction");
                succesWithdrawDiscription.setText("Transaction status update soon in your wallet history ");
                // Hiding the deposit form leaves the result card on its own; the card's button
                // starts a new HomePageActivity.
                layout.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);

                // The listener is set here and in addMoney rather than in initViews, so the button
                // does nothing until one of those has run.
                btnSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        success.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), HomePageActivity.class));
                    }
                });
            } else {
                // Reached when no intent or no "response" extra comes back, which covers a
                // cancelled chooser as well as a failed payment.
                successWithdrawLable.setText("Transaction");
                succesWithdrawDiscription.setText("Transaction Failed or Canceled");
                layout.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);

                btnSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        success.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), HomePageActivity.class));
                    }
                });
            }
        }
    }

    /**
     * Binds the views and wires the pay button. It also clears the shared static flag
     * HomePageActivity.isHomeFragment.
     */
    private void initViews() {
        HomePageActivity.isHomeFragment = false;
        // Room view model scoped to this fragment; in this class only roomdatabase reads it.
        noteViewModel = ViewModelProviders.of(AddFundsFragment.this).get(RoomViewModel.class);

        relativeLayout = view.findViewById(R.id.addMoneytopLayout);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        successWithdrawLable = view.findViewById(R.id.successWithdrawLable);
        succesWithdrawDiscription = view.findViewById(R.id.succesWithdrawDiscription);


        progressBar = new ProgressBar(getActivity());
        payButton = view.findViewById(R.id.addmoney);
        qrImage = view.findViewById(R.id.qrImage);
        successIconWithdraw = view.findViewById(R.id.successIconWithdraw);
        fieldAmount = view.findViewById(R.id.wallet_amount_add);
        success = view.findViewById(R.id.successAddmoneyCard);
        btnSuccess = view.findViewById(R.id.successAddMoneyBtn);


        txt_minamount = view.findViewById(R.id.txt_minamount);
        layout = view.findViewById(R.id.layout_addFunds);
        // The result card starts hidden; onActivityResult and addMoney reveal it.
        success.setVisibility(View.GONE);


        txt_othernote = view.findViewById(R.id.txt_othernote);
        info = view.findViewById(R.id.info);
        txt_paytmnote = view.findViewById(R.id.txt_paytmnote);
        txt_phonepenote = view.findViewById(R.id.txt_phonepenote);
        txt_googlepaynote = view.findViewById(R.id.txt_googlepaynote);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed, input made only of spaces counts as empty and gets
                // the field error.
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    // Both bounds are inclusive: with limits 100 and 5000, an amount of 100 or
                    // 5000 passes and goes on to tranId. A number too large for an int is above
                    // the maximum.
                    try {
                        if (Integer.parseInt(amount) < minimumdepositamount) {
                            Toast.makeText(getContext(), "Minimum Deposit Amount is \u20B9" + minimumdepositamount,Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(amount) > maximumdepositamount) {
                            Toast.makeText(getContext(), "Maximum Deposit Amount is \u20B9" + maximumdepositamount,Toast.LENGTH_SHORT).show();
                        } else {
                            tranId();
                        }
                    } catch (NumberFormatException e) {
                        // Text that parseInt rejects, such as a decimal like 10.5, also lands here
                        // and shows the maximum message.
                        Toast.makeText(getContext(), "Maximum Deposit Amount is \u20B9" + maximumdepositamount,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
            }
        });

    }


    /**
     * Subscribes to two DataViewModel streams tied to the view lifecycle, so updates stop when the
     * view is destroyed. The view model is scoped to this fragment.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(AddFundsFragment.this).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is used; a null or empty list leaves the limits at
                // their current values.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // If parsing fails part way, for instance on a maximum of "5000.50", the
                    // minimum is already stored, but the maximum, UPI ids and notes keep their old
                    // values and no error is shown.
                    try {
                        minimumdepositamount = Integer.parseInt(adminDetaisModels.get(0).getMin_deposit_rate());
                        maximumdepositamount = Integer.parseInt(adminDetaisModels.get(0).getMax_deposite_rate());
                        paytm_upi = adminDetaisModels.get(0).getPaytm_upiid();
                        phonpe_upi = adminDetaisModels.get(0).getPhonpe_upiid();
                        googlepay_upi = adminDetaisModels.get(0).getGooglepay_upiid();
                        other_upi = adminDetaisModels.get(0).getOtherupi_id();


                        txt_googlepaynote.setText(adminDetaisModels.get(0).getGoogle_paynote());
                        txt_paytmnote.setText(adminDetaisModels.get(0).getPaytm_upinote());
                        txt_phonepenote.setText(adminDetaisModels.get(0).getPhonepe_upinote());
                        txt_othernote.setText(adminDetaisModels.get(0).getOther_paynote());
                        // The QR image and its info text are made visible only when the status is
                        // "1", compared without regard to case.
                        if(adminDetaisModels.get(0).getQrStatus().equalsIgnoreCase("1")) {
                            // The returned image path is appended to AppConfig.BASE_URL before
                            // Glide loads it into qrImage.
                            Glide.with(getContext()).load(AppConfig.BASE_URL+adminDetaisModels.get(0).getQrImage()).into(qrImage);
                            qrImage.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                        }
                        // Only the minimum is shown on screen; the maximum appears only in the
                        // toast when an amount exceeds it.
                        txt_minamount.setText("Minimum Deposit Amount \u20B9" + minimumdepositamount);

                    } catch (Exception e) {

                    }
                }

            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String balance) {
                // A null balance leaves the previous text in place; otherwise the rupee sign is
                // prefixed, so "250" shows as ₹250.
                if (balance != null) {
                    txtWalletBalance.setText("\u20B9" + balance);
                }
            }
        });
    }

    /**
     * Shows the balance from the first profile record cached in Room and copies it into the static
     * HomePageActivity.wallet_amt. The activity is the lifecycle owner, so the observer lives as
     * long as the activity rather than this fragment's view.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    txtWalletBalance.setText(HomePageActivity.wallet_amt);
                }

            }
        });
    }

    private void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * First step of a deposit. It asks the server for a fresh transaction id for memberId and, on
     * a "success" status, stores it and passes it on to getIntentURL. The progress dialog is
     * hidden in each branch before the next step shows its own.
     */
    public void tranId(){

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionId(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {

                    progressBar.hideDiaolg();
                    // The status match ignores case, so "Success" also counts; any other status is
                    // reported as a network error.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                transactionId = response.body().getTransection_id();
                                getIntentURL(transactionId);

                    } else {
                        Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.hideDiaolg();
                    Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }




    /**
     * Second step of a deposit. It builds a payment request from the transaction id, the amount
     * from the last pay tap, fixed method values and the member's id, name and number. The request
     * goes through the separate getRetrofitP client, and the returned UPI intent is opened.
     */
    public void getIntentURL(String transactionId){

        progressBar.showDialog();
        // The amount already passed the int parse in the click handler, so parsing it again here
        // does not throw for that same input.
        PaymentRequestModel paymentRequest = new PaymentRequestModel(
                transactionId,
                Integer.parseInt(amount),
                "UPI_VIP",
                "DIRECT",
                "https://app.example",
                memberId,
                CustomerName,
                CustomerNO
        );



        Call<PaymentResponseModel> call = AppConfig.getRetrofitP().create(ApiConfig.class).payment(paymentRequest);
        call.enqueue(new Callback<PaymentResponseModel>() {
            @Override
            public void onResponse(Call<PaymentResponseModel> call, Response<PaymentResponseModel> response) {
                progressBar.hideDiaolg();
                try {
                    // Only HTTP 200 with the message "Transaction Created", compared without
                    // regard to case, opens a payment app; any other message from the server is
                    // shown as it is.
                    if (response.code() == 200) {
                        if (response.body().getMessage().equalsIgnoreCase("Transaction Created")) {
                            String upiUrl = response.body().getData().getIntent();
                            progressBar.hideDiaolg();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(upiUrl));

                            // The check below uses the plain intent, because the chooser intent
                            // resolves to the system chooser whether or not a UPI app is
                            // installed.
                            Intent chooser = Intent.createChooser(intent, "Pay with");

                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                // Calling startActivityForResult on the fragment routes the result
                                // back to this fragment's onActivityResult with request code 1001.
                                startActivityForResult(chooser, UPI_PAYMENT_REQUEST_CODE);
                            } else {
                                Toast.makeText(getActivity(), "No UPI app found!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(getActivity(), "Error while initiating transaction", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponseModel> call, Throwable t) {
                Toast.makeText(getContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
    /**
     * Reports a deposit to the server with memberId, the last entered amount, the given
     * transaction id and paymenttype. It shows the result card and arms its button before checking
     * the status, so only the toast differs between outcomes.
     */
    public void addMoney(String txnId) {

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.addMoneyInfo(
                memberId, amount,txnId,paymenttype
        );
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                String message = response.body().getMessage();
                layout.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);
                progressBar.hideDiaolg();
                btnSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        success.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), HomePageActivity.class));
                    }
                });
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Add Money Request has been successfully send", Toast.LENGTH_SHORT).show();
                    } else {
                        toast(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }



}
