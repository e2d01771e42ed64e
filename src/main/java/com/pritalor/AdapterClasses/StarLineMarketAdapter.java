/*
 * Lists star line markets in a RecyclerView, binding each StarLineMarketModel's time and winning
 * number into a star_line_market_row. The status line is chosen per row from the model's active
 * status. "Active" in any letter case gives a green "Betting Is Running", and anything else gives
 * a red "Betting Closed". Taps on each row's top layout all go to one listener from the owner.
 * That listener reads the row position from the tag to find the market.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.StarLineMarketModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per star line market: its time, its result and whether betting is running. A tap on
 * the row goes to the given listener with the row's position as the tag.
 */
public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.Holder> {
    /**
     * Used during binding to look up the green and red status colours, so it must still be usable
     * while rows are on screen.
     */
    Context context;
    List<StarLineMarketModel> list;
    View.OnClickListener onClickListener;

    public StarLineMarketAdapter(Context context, List<StarLineMarketModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_market_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineMarketModel model = list.get(position);
        holder.starLineMarketTime.setText(model.getMarket_time());
        holder.starLineWinningNumber.setText(model.getWinningNumberStarLine());
        // The status must not be null, since equalsIgnoreCase is called on it. Any other value,
        // such as "Inactive" or an empty string, takes the closed branch.
        if (model.getActive_status().equalsIgnoreCase("Active")) {
            holder.starLineMarketStatus.setText("Betting Is Running");
            // Both branches set the colour as well as the text. A recycled holder keeps its last
            // colour, so a row that had been red would stay red for an active market.
            holder.starLineMarketStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.starLineMarketStatus.setText("Betting Closed");
            holder.starLineMarketStatus.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The owner's listener casts this tag back to int to pick the market from its own list.
        holder.startLineTopLayout.setTag(position);
        holder.startLineTopLayout.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LinearLayout startLineTopLayout;
        TextView starLineMarketTime, starLineWinningNumber, starLineMarketStatus;

        public Holder(@NonNull View itemView) {
            super(itemView);
            startLineTopLayout = itemView.findViewById(R.id.startLineTopLayout);
            starLineMarketTime = itemView.findViewById(R.id.starLineMarketTime);
            starLineWinningNumber = itemView.findViewById(R.id.starLineWinningNumber);
            starLineMarketStatus = itemView.findViewById(R.id.starLineMarketStatus);
        }
    }
}
