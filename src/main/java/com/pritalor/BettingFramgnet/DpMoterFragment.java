/*
 * Shows the fragment_dp_moter layout for one market and game. The market and game identifiers
 * given to the constructor are copied into the arguments bundle and read back into fields in
 * onCreate, so they are restored when the system recreates the fragment with the no-argument
 * constructor.
 */
package com.pritalor.BettingFramgnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pritalor.R;

public class DpMoterFragment extends Fragment{

    String marketId;
    String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;
    /**
     * Keeps each identifier in a field and in the arguments bundle.
     */
    public DpMoterFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        args.putString("gameId", gameId);
        args.putString("gameChoiceId", gameChoiceId);
        args.putString("marketName", marketName);
        args.putString("marketStatus", marketStatus);
        setArguments(args);
    }

    public DpMoterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates this screen with the no-argument constructor, so the values come
        // back from the arguments.
        if (getArguments() != null) {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            gameChoiceId = getArguments().getString("gameChoiceId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
        }
    }
    /**
     * Only inflates the layout; no views are bound and no listeners are set.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dp_moter, container, false);
    }
}
