package com.pritalor.BettingFramgnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pritalor.R;

/**
 * Keeps the market and game values given to its constructor and shows the fragment_dp_moter
 * layout; onCreateView attaches no listeners or data.
 */
public class DpMoterFragment extends Fragment{

    String marketId;
    String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;
    public DpMoterFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dp_moter, container, false);
        return view;
    }
}
