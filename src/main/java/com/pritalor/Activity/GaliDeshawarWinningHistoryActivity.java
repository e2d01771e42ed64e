package com.pritalor.Activity;

import com.pritalor.NavigationPackage.WinningHistoryFrgment;
import com.pritalor.R;

/**
 * The member's winnings for Gali Deshawar: the bid history screen showing the WinningHistoryFrgment
 * that the drawer also uses.
 */
public class GaliDeshawarWinningHistoryActivity extends GaliDeshawarBidHistoryActivity {

    /**
     * Same layout and container as the bid history; only the title and the fragment change.
     */
    @Override
    protected void showHistory() {
        toolbarTitle.setText("Winning History");
        getSupportFragmentManager().beginTransaction().replace(R.id.galiDeshawarHistoryContainer, new WinningHistoryFrgment()).commit();
    }
}
