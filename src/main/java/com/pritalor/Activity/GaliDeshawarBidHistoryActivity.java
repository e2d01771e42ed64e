/*
 * Shows the member's Gali Deshawar history by placing BidHistoryFragment in the screen's container
 * under a back-arrow toolbar. init sets up the toolbar, then calls showHistory, which subclasses
 * override to show a different fragment and title.
 */
package com.pritalor.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritalor.NavigationPackage.BidHistoryFragment;
import com.pritalor.R;

/**
 * The member's bids for Gali Deshawar, shown by the BidHistoryFragment that the drawer also uses.
 */
public class GaliDeshawarBidHistoryActivity extends AppCompatActivity {
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshawar_bid_history);
        init();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        showHistory();
    }

    /**
     * Protected and called from init after toolbarTitle is found, so an override can set its own
     * title and fragment.
     */
    protected void showHistory() {
        toolbarTitle.setText("Bid History");
        // replace swaps out whatever fragment the container holds, so a second call does not stack
        // fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.galiDeshawarHistoryContainer, new BidHistoryFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
