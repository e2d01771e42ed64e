/*
 * Lists star line bids in a RecyclerView, one star_line_transection_history_row per
 * StarLineTrasactionHistoryModel, in the order the list holds them. Each bind copies the game
 * name, bet number, transaction amount and bet date into four separate text views without joining
 * or formatting them. Any label or currency sign must therefore come from the layout or the data.
 * The adapter keeps only the list and context it was handed and has no click handling.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.StarLineTrasactionHistoryModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per star line bid: the game, the number, the points and the bid time.
 */
public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.Holder> {
    List<StarLineTrasactionHistoryModel> list;
    Context context;

    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_transection_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineTrasactionHistoryModel model = list.get(position);
        holder.starHistoryGameName.setText(model.getGame_name());
        // Unlike RouletteTransactionHistoryAdapter, the number and the points get their own views
        // here and are not joined into one line.
        holder.starHistoryNumber.setText(model.getBat_number());
        holder.starHistoryAmount.setText(model.getTransaction_amount());
        // Only the bet date is shown; no open or close time is added.
        holder.starHistoryDate.setText(model.getBat_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView starHistoryGameName, starHistoryNumber, starHistoryAmount, starHistoryDate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            starHistoryGameName = itemView.findViewById(R.id.starHistoryGameName);
            starHistoryNumber = itemView.findViewById(R.id.starHistoryNumber);
            starHistoryAmount = itemView.findViewById(R.id.starHistoryAmount);
            starHistoryDate = itemView.findViewById(R.id.starHistoryDate);
        }
    }
}
