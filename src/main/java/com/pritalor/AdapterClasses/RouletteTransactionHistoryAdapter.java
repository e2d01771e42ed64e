/*
 * Shows a read-only list of roulette bet records in a RecyclerView, one item_roulette_history row
 * per RouletteTransactionHistoryModel, in list order. Each bind builds the row's three lines from
 * the model's string getters. The adapter keeps only the list it was given, so changes to that
 * list show only after the owner notifies it.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.RouletteTransactionHistoryModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per roulette bet: the game, the number and amount, and when it was played.
 */
public class RouletteTransactionHistoryAdapter extends RecyclerView.Adapter<RouletteTransactionHistoryAdapter.Holder> {
    List<RouletteTransactionHistoryModel> list;
    Context context;

    public RouletteTransactionHistoryAdapter(List<RouletteTransactionHistoryModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roulette_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RouletteTransactionHistoryModel model = list.get(position);
        holder.gameName.setText(model.getGame_name());
        // Number and points are joined into one line: number "25" with amount "100" gives "Number
        // 25  Points 100".
        holder.betDetail.setText("Number " + model.getBat_number() + "  Points " + model.getTransaction_amount());
        // The line is laid out as "date  open - close", with two spaces after the date and a
        // spaced dash between the two times.
        holder.betTime.setText(model.getRoulette_betting_date() + "  " + model.getRoulette_open_time() + " - " + model.getRoulette_close_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView gameName, betDetail, betTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.rouletteGameName);
            betDetail = itemView.findViewById(R.id.rouletteBetDetail);
            betTime = itemView.findViewById(R.id.rouletteBetTime);
        }
    }
}
