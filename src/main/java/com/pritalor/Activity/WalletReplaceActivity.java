/*
 * Hosts one wallet fragment in the R.id.replaceWallet container and chooses it from the integer
 * typeId extra sent by WalletPageActivity: 1 add funds, 2 withdraw, 3 transfer, 4 wallet history,
 * 5 bank details. The toolbar title is set to match the fragment, and the toolbar's wallet balance
 * area is hidden. setToolbar must run before the branches because they read the toolbar field it
 * assigns.
 */
package com.pritalor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.NavigationPackage.AddFundsFragment;
import com.pritalor.NavigationPackage.ManageBankDetailsFragment;
import com.pritalor.NavigationPackage.TransectionHistory;
import com.pritalor.NavigationPackage.TransferMoneyFragment;
import com.pritalor.NavigationPackage.WithdrawPointsFragment;
import com.pritalor.R;

public class WalletReplaceActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView wallet_balanceToolbar;
    RelativeLayout wallet;
    DataViewModel mainViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_replace);
        setToolbar();
        // A missing or non-numeric extra makes parseInt throw a NumberFormatException. A number
        // outside 1 to 5 leaves the container empty and the title unset.
        String typeId= getIntent().getStringExtra("typeId");
        int id=Integer.parseInt(typeId);

        // These are separate ifs rather than else-ifs, but since id holds one value, at most one
        // branch runs.
        if(id==1)
        {
            AddFundsFragment addFundsFragment = new AddFundsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace removes any fragment already in the container before adding this one.
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, addFundsFragment).commit();



            // The titles are hard-coded strings here, unlike the string resources used by the
            // other screens.
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
                  toolbarTitle.setText("Add Funds");

        }

        if(id==2)
        {
            WithdrawPointsFragment withdrawPointsFragment = new WithdrawPointsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, withdrawPointsFragment).commit();

            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
                 toolbarTitle.setText("Withdraw Point");
        }
        if(id==3)
        {
            TransferMoneyFragment transferMoneyFragment = new TransferMoneyFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet,transferMoneyFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
                 toolbarTitle.setText("Transfer Money");
        }

        if(id==4)
        {
            TransectionHistory transectionHistory = new TransectionHistory();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet,transectionHistory).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
               toolbarTitle.setText("Wallet History");
        }

        if(id==5)
        {
            ManageBankDetailsFragment bankDetailsFragment = new ManageBankDetailsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet,bankDetailsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
               toolbarTitle.setText("Manage Bank Details");
        }
    }



    /**
     * Assigns the toolbar field that onCreate's branches use for the title. It hides the wallet
     * RelativeLayout, so no balance is shown on these screens even though wallet_balanceToolbar is
     * looked up.
     */
    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
