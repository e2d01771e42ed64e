package com.pritalor.BettingFramgnet;

import com.pritalor.Models.GameNumberModel;
import com.pritalor.R;

import java.util.List;

/**
 * Full Sangam: the Half Sangam screen with an open panna in place of the open digit.
 */
public class FullSangamFragment extends HalfSangamFragment {

    public FullSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus);
        gameName = "Full Sangam";
        // Sent as GamechoiceId. Half Sangam sends "6".
        gameChoice = "7";
        // Read in onCreateView, so it must be set in the constructor, before the view is made.
        openLabel = R.string.bet_open_pana;
    }

    /** Used when the system recreates the screen; onCreate reads the market values back. */
    public FullSangamFragment() {
        // Calling through with nulls still sets gameName, gameChoice and openLabel. The parent's
        // no-argument constructor would leave the Half Sangam values.
        this(null, null, null, null, null);
    }

    @Override
    List<GameNumberModel> openNumbers() {
        // panas is the combined single, double and triple panna list, so both sides of a Full
        // Sangam pick from the same list.
        return panas;
    }
}
