/*
 * Shows the roulette games and recent winning numbers. onCreateView reads the member id from the
 * "CustomerDetails" preferences, builds the progress dialog, wires the history button and
 * immediately calls getRouletteGames. On a 2xx "success" response the callback writes all winning
 * numbers into one text view and rebuilds the game rows from scratch. Other statuses show the
 * server's message, and network failures show a toast.
 */
package com.pritalor.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritalor.Activity.RouletteTransactionHistoryActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.RouttetGameModel;
import com.pritalor.Models.WinningNumberModelRoulette;
import com.pritalor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Roulette screen (ReplaceActivity typeId 8): the roulette games with their times and status, the
 * latest winning numbers, and a link to the member's roulette history.
 */
public class RouttetFragment extends Fragment {
    View view;
    LinearLayout rouletteGameList;
    TextView rouletteWinningNumbers;
    Button rouletteHistory;
    ProgressBar progressBar;
    /**
     * Empty string when no "CustomerId" is stored; it is passed to getRouletteGames unchanged.
     */
    String memberId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_routtet, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        rouletteGameList = view.findViewById(R.id.rouletteGameList);
        rouletteWinningNumbers = view.findViewById(R.id.rouletteWinningNumbers);
        rouletteHistory = view.findViewById(R.id.rouletteHistory);
        rouletteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen as a separate activity from the host activity's
                // context.
                startActivity(new Intent(getActivity(), RouletteTransactionHistoryActivity.class));
            }
        });
        // Runs on every onCreateView, so a recreated view loads fresh data rather than keeping old
        // rows.
        getRouletteGames();
        return view;
    }

    private void getRouletteGames() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getRouletteGames(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx response only hides the dialog, leaving the previous text and rows
                // unchanged.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Builds a header followed by one line per winning entry, such as
                        // "\n<number>  (<date> <time>)", with two spaces before the bracket.
                        StringBuilder numbers = new StringBuilder("Winning numbers:");
                        for (WinningNumberModelRoulette winning : response.body().getRouletteWinningNumber()) {
                            numbers.append("\n").append(winning.getWinningNumber()).append("  (")
                                    .append(winning.getWinnningDate()).append(" ").append(winning.getWinningTime()).append(")");
                        }
                        // setText accepts any CharSequence, so the builder is passed without
                        // calling toString().
                        rouletteWinningNumbers.setText(numbers);
                        // Clearing first means a repeated load replaces the game rows instead of
                        // appending duplicates.
                        rouletteGameList.removeAllViews();
                        for (RouttetGameModel game : response.body().getRouttetGameList()) {
                            // The parent is passed so the row gets the container's layout
                            // parameters. attachToRoot is false because addView below adds it.
                            View row = getLayoutInflater().inflate(R.layout.item_roulette_game, rouletteGameList, false);
                            ((TextView) row.findViewById(R.id.rouletteGameTime)).setText(game.getGameOpenTime() + " - " + game.getGameCloseTime());
                            ((TextView) row.findViewById(R.id.rouletteGameStatus)).setText(game.getGameActiveStatus());
                            rouletteGameList.addView(row);
                        }
                    } else {
                        // Shows the server's message for a 2xx response whose status is not
                        // "success".
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
