/*
 * Wallet hub screen: eight tiles each open another screen, and the toolbar shows the current
 * wallet balance. All tiles share one click handler that switches on the view id. The five wallet
 * tiles open WalletReplaceActivity with a typeId string from "1" to "5", which picks the fragment
 * shown there. The three payment tiles open their own activities with typeId "6" to "8". The
 * balance comes straight from DataViewModel's profile details and is not stored here.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritalor.ManagePaymentActivity.ManageGooglePayActivity;
import com.pritalor.ManagePaymentActivity.ManagePaytmActivity;
import com.pritalor.ManagePaymentActivity.ManagePhonePayActivity;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;

import java.util.List;

public class WalletPageActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout layout_addFunds,layout_wallethistory,layout_withdraw,layout_transfer,layout_bank,layout_paytm,layout_phonepe,layout_googlepay;
    TextView wallet_balanceToolbar;
    Toolbar toolbar;
    DataViewModel mainViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_page);
        init();
    }

    public void init()
    {

        // finds must run first, because the observer registered in mutablelivedata writes into
        // wallet_balanceToolbar, which finds assigns.
        finds();
        mutablelivedata();
    }

    public void finds()
    {
        layout_addFunds=findViewById(R.id.layout_addFunds);
        layout_withdraw=findViewById(R.id.layout_withdraw);
        layout_transfer=findViewById(R.id.layout_transfer);
        layout_wallethistory=findViewById(R.id.layout_wallethistory);
        layout_bank=findViewById(R.id.layout_bank);
        layout_paytm=findViewById(R.id.layout_paytm);
        layout_phonepe=findViewById(R.id.layout_phonepe);
        layout_googlepay=findViewById(R.id.layout_googlepay);
        // Every tile uses this activity as its listener, so adding a tile needs both a
        // registration here and a matching case in onClick.
        layout_addFunds.setOnClickListener(this);
        layout_withdraw.setOnClickListener(this);
        layout_transfer.setOnClickListener(this);
        layout_wallethistory.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        layout_paytm.setOnClickListener(this);
        layout_phonepe.setOnClickListener(this);
        layout_googlepay.setOnClickListener(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.my_wallet));
    }

    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Unlike the star line screen, this observer does not write to Room; it builds a
        // ProfileDetailListTable only to read the first profile's balance. Example: a list whose
        // first entry has a balance of "1200" sets the toolbar text to 1200. A null or empty list
        // leaves the previous text in place.
        mainViewModel.profileDetails().observe(WalletPageActivity.this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable table = new ProfileDetailListTable(profileDetailsModals);
                    wallet_balanceToolbar.setText(table.getProfileDetailsModals().get(0).getMember_wallet_balance());

                }
            }
        });

    }



    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * The typeId extra is passed as a string; WalletReplaceActivity converts it with
     * Integer.parseInt, so it must stay a plain decimal number.
     */
    @Override
    public void onClick(View view)
    {
        Intent i;
        switch (view.getId())
        {
            // Cases 1 to 5 differ only in typeId; WalletReplaceActivity maps 1 to add funds, 2 to
            // withdraw, 3 to transfer, 4 to wallet history and 5 to bank details.
            case R.id.layout_addFunds:
                i = new Intent(WalletPageActivity.this, WalletReplaceActivity.class);
                i.putExtra("typeId", "1");
                startActivity(i);
            break;
            case R.id.layout_withdraw:
                i = new Intent(WalletPageActivity.this, WalletReplaceActivity.class);
                i.putExtra("typeId", "2");
                startActivity(i);
                break;
            case R.id.layout_transfer:
                 i = new Intent(WalletPageActivity.this, WalletReplaceActivity.class);
                i.putExtra("typeId", "3");
                startActivity(i);
                break;

            case R.id.layout_wallethistory:
                i = new Intent(WalletPageActivity.this, WalletReplaceActivity.class);
                i.putExtra("typeId", "4");
                startActivity(i);
                break;

            case R.id.layout_bank:
                i = new Intent(WalletPageActivity.this, WalletReplaceActivity.class);
                i.putExtra("typeId", "5");
                startActivity(i);
                break;

            // Values 6 to 8 go to separate activities, not to WalletReplaceActivity, whose
            // branches handle only 1 to 5. The braces only scope the block.
            case R.id.layout_paytm:
            {
                i = new Intent(WalletPageActivity.this, ManagePaytmActivity.class);
                i.putExtra("typeId", "6");
                startActivity(i);
            }
                break;
            case R.id.layout_phonepe:
            {
                 i = new Intent(WalletPageActivity.this, ManagePhonePayActivity.class);
                i.putExtra("typeId", "7");
                startActivity(i);
            }
                break;

            case R.id.layout_googlepay:
            {
                i = new Intent(WalletPageActivity.this, ManageGooglePayActivity.class);
                i.putExtra("typeId", "8");
                startActivity(i);
            }
                break;
        }
    }
}
