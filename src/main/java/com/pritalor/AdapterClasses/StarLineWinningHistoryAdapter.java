/*
 * Shows past star line results in a RecyclerView, one star_line_winning_history_row per
 * StarLineMarketModel. It uses the same model as StarLineMarketAdapter but reads only the market
 * date, time and winning number. Rows are display-only: there is no listener, tag or status
 * colour. The list is held by reference, so the owner must notify the adapter after changing it.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.StarLineMarketModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per star line market with its date, time and winning number.
 */
public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.Holder> {
    Context context;
    List<StarLineMarketModel> list;

    public StarLineWinningHistoryAdapter(Context context, List<StarLineMarketModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_winning_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineMarketModel model = list.get(position);
        holder.starWinningDate.setText(model.getMarket_date());
        holder.starWinningTime.setText(model.getMarket_time());
        // This is the same getter StarLineMarketAdapter shows on its market rows, so both screens
        // show the result text the same way.
        holder.starWinningNumber.setText(model.getWinningNumberStarLine());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView starWinningDate, starWinningTime, starWinningNumber;

        public Holder(@NonNull View itemView) {
            super(itemView);
            starWinningDate = itemView.findViewById(R.id.starWinningDate);
            starWinningTime = itemView.findViewById(R.id.starWinningTime);
            starWinningNumber = itemView.findViewById(R.id.starWinningNumber);
        }
    }
}
