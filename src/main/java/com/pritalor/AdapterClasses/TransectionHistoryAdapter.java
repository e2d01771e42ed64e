/*
 * Binds wallet and bet history entries from TransectionHistoryModel into transection_history_row
 * rows of a RecyclerView. For each row it picks a title, puts the rupee sign before the amount,
 * and fills a detail line in a fixed order: bet number first, then sender and receiver, otherwise
 * the detail view is hidden. The adapter holds nothing beyond its context and list, and rows have
 * no click handling.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.TransectionHistoryModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per history entry: its title (a bet's market and game when it has none), amount, date
 * and type, with the bet number or the transfer's sender and receiver when the entry has them.
 */
public class TransectionHistoryAdapter extends RecyclerView.Adapter<TransectionHistoryAdapter.Holder> {
    Context context;
    List<TransectionHistoryModel> list;

    public TransectionHistoryAdapter(Context context, List<TransectionHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's, so the context passed to the
        // constructor decides the theme the rows get.
        View view = LayoutInflater.from(context).inflate(R.layout.transection_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TransectionHistoryModel model = list.get(position);
        // An entry with a title keeps it as is; only a null title falls back to the market and
        // game names.
        if (model.getTitle() != null) {
            holder.txtTitle.setText(model.getTitle());
        } else {
            // A null title falls back to "market - game": market "Main" and game "Single Digit"
            // give "Main - Single Digit".
            holder.txtTitle.setText(model.getMarket_name() + " - " + model.getGame_name());
        }
        holder.txtAmount.setText("\u20B9" + model.getTransaction_amount());
        holder.txtDate.setText(model.getTransaction_update_date());
        holder.txtType.setText(model.getTransaction_type());
        // A bet number takes priority. An entry with both a number and a sender shows only
        // "Number: ..." and never the transfer names.
        if (model.getBat_number() != null) {
            holder.txtDetail.setText("Number: " + model.getBat_number());
            holder.txtDetail.setVisibility(View.VISIBLE);
        } else if (model.getSender_name() != null) {
            // Reads as "sender to receiver"; only the sender is checked to choose this branch.
            holder.txtDetail.setText(model.getSender_name() + " to " + model.getReciver_name());
            holder.txtDetail.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets the visibility because holders are recycled. A row hidden for one
            // entry would otherwise stay hidden when reused for an entry that has a detail.
            holder.txtDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtAmount, txtDetail, txtDate, txtType;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtType);
        }
    }
}
