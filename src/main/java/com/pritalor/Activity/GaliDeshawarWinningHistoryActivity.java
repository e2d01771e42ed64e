package com.pritalor.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritalor.NavigationPackage.WinningHistoryFrgment;
import com.pritalor.R;

/**
 * The member's winnings for Gali Deshawar, shown by the WinningHistoryFrgment that the drawer also uses.
 */
public class GaliDeshawarWinningHistoryActivity extends AppCompatActivity {
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshawar_winning_history);
        init();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Winning History");
        getSupportFragmentManager().beginTransaction().replace(R.id.galiDeshawarWinningHistoryContainer, new WinningHistoryFrgment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
