/*
 * Opens one market's games as three tabs (game tiles, open game, jantari), each a fragment built
 * from the market details read out of the intent extras. Before any tab is shown it fills the
 * shared static countingList that the jantari tab reads. Selecting a tab builds a new fragment for
 * it and replaces the container's content, so a tab's state is not kept when the member switches
 * away and back.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritalor.R;
import com.pritalor.TabFragments.CategoriesGameFragment;
import com.pritalor.TabFragments.JantariFragment;
import com.pritalor.TabFragments.OpenGameFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The game screens of one market, one tab each: the game tiles, open game and jantari. It is
 * opened with the extras marketId, marketName, marketStatus, minBet and maxBet; the tab fragments
 * also read marketId from this activity's intent.
 */
public class GameCategoriesActivity extends AppCompatActivity {

    /**
     * The jantari grid's numbers, "00" to "99". JantariFragment builds its adapter from this list.
     */
    public static List<String> countingList = new ArrayList<>();

    /**
     * Tabs are added in the order that showTab's positions expect: 0 games, 1 open game, 2
     * jantari.
     */
    TabLayout tabLayout;
    TextView toolbarTitle;
    String marketId, marketName, marketStatus, minBet, maxBet;
    /**
     * Never set from the intent; every tab fragment receives this empty string.
     */
    String gameId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);

        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        minBet = intent.getStringExtra("minBet");
        maxBet = intent.getStringExtra("maxBet");

        // Must run before showTab(0) so countingList is full before any jantari fragment reads it.
        setlist();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.games_tab_games));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.games_tab_open_game));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.games_tab_jantari));
        // Reselecting the current tab does nothing, so it does not reload the fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first added tab is selected before the listener is attached, so no selection
        // callback fires for it and the first fragment is shown here by hand.
        showTab(0);
    }

    /**
     * Clears first so reopening the screen does not append a second set to the static list; pads
     * single digits to two characters, e.g. 7 becomes "07" and 42 stays "42", giving 100 entries.
     */
    public void setlist() {
        countingList.clear();
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                countingList.add("0" + String.valueOf(i));
            } else {
                countingList.add(String.valueOf(i));
            }
        }
    }

    /**
     * Positions 1 and 2 pick the open game and jantari tabs; any other value, including 0, falls
     * to the game tiles. Only the jantari fragment gets the minimum and maximum bet.
     */
    public void showTab(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new OpenGameFragment(marketId, gameId, marketName, marketStatus);
                break;
            case 2:
                fragment = new JantariFragment(marketId, gameId, marketName, marketStatus, minBet, maxBet);
                break;
            default:
                fragment = new CategoriesGameFragment(marketId, gameId, marketName, marketStatus);
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.gameCategoriesContainer, fragment).commit();
    }
}
