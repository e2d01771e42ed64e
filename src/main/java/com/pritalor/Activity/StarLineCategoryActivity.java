/*
 * Shows the four star line game tiles for the betting time passed in the intent. Each tap maps the
 * tile to a type id and opens ReplaceActivity, passing along the star line status and betting time
 * read in onCreate together with this screen's fixed status and market name.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritalor.R;

/**
 * The star line games for one market time. Each tile opens ReplaceActivity with its typeId, the
 * status "starLineMarket" and the market time, so the bet goes through the star line path of the
 * betting fragments.
 */
public class StarLineCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    TextView toolbarTitle;
    TextView starSingleDigit, starSinglePanna, starDoublePanna, starTriplePanna;
    /**
     * Both come from the intent in onCreate and are forwarded unchanged by openGame.
     */
    String bettingTimeStarLine, statusStarLine;
    /**
     * Sent as the "status" extra on every game this screen opens.
     */
    String status = "starLineMarket";
    /**
     * A fixed market name sent with every game, in place of a real market's name.
     */
    String marketName = "StarLineGame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);
        // Read before init because the toolbar title is built from the betting time.
        bettingTimeStarLine = getIntent().getStringExtra("bettingTimeStarLine");
        statusStarLine = getIntent().getStringExtra("statusStarLine");
        init();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line " + bettingTimeStarLine);

        starSingleDigit = findViewById(R.id.starSingleDigit);
        starSinglePanna = findViewById(R.id.starSinglePanna);
        starDoublePanna = findViewById(R.id.starDoublePanna);
        starTriplePanna = findViewById(R.id.starTriplePanna);
        starSingleDigit.setOnClickListener(this);
        starSinglePanna.setOnClickListener(this);
        starDoublePanna.setOnClickListener(this);
        starTriplePanna.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each tile passes its own type id; a view with any other id is ignored.
        switch (v.getId()) {
            case R.id.starSingleDigit:
                openGame("3");
                break;
            case R.id.starSinglePanna:
                openGame("5");
                break;
            case R.id.starDoublePanna:
                openGame("6");
                break;
            case R.id.starTriplePanna:
                openGame("7");
                break;
        }
    }

    /**
     * The fragments read marketStatus on start, so the star line market's status goes in its
     * place.
     */
    private void openGame(String typeId) {
        Intent intent = new Intent(this, ReplaceActivity.class);
        intent.putExtra("typeId", typeId);
        // Sent as an empty string, so these games carry no icon.
        intent.putExtra("gameicon", "");
        intent.putExtra("marketName", marketName);
        // The star line status read from this screen's intent is sent as marketStatus.
        intent.putExtra("marketStatus", statusStarLine);
        intent.putExtra("status", status);
        intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
        startActivity(intent);
    }
}
