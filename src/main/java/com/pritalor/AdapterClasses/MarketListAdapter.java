/*
 * Binds a list of markets to rows of name, today's number, open and close times and a status line.
 * Each bind tags the row and its timing button with the row's position (the row also carries its
 * own item view under a second key) and hands both to the shared listener. The member status given
 * at construction decides whether the timing button is shown. setData swaps in a new list and
 * redraws every row.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.MarketListModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per market: name, today's number, open and close times and the betting status. Taps on
 * the row and on its timing button go to the given listener, which tells them apart by view id and
 * reads the market's position from the view's tag.
 */
public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.Holder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<MarketListModel> marketListModels;
    Context context;
    View.OnClickListener onClickListener;
    String memberStatus;

    /**
     * memberStatus is fixed at construction, so the timing button's visibility changes only with a
     * new adapter.
     */
    public MarketListAdapter(Context context, List<MarketListModel> marketListModels, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketListModels = marketListModels;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setData(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MarketListModel model = marketListModels.get(position);
        holder.txtMarketName.setText(model.getMarketName());
        // A null or empty number shows the placeholder "***-**-***".
        if (model.getMarketTodayOpenNumber() != null && !model.getMarketTodayOpenNumber().isEmpty()) {
            holder.txtMarketNumber.setText(model.getMarketTodayOpenNumber());
        } else {
            holder.txtMarketNumber.setText("***-**-***");
        }
        holder.txtOpenTime.setText("Open: " + model.getMarketOpenTime());
        holder.txtCloseTime.setText("Close: " + model.getMarketCloseTime());

        // Matched ignoring case: "Active" means betting is running, "Close" means closed for today
        // and "Betting" means betting closed; any other value, including null, is shown as it
        // stands.
        String status = model.getMarketActiveStatus();
        if ("Active".equalsIgnoreCase(status)) {
            holder.txtMarketStatus.setText("Betting is Running");
            holder.txtMarketStatus.setTextColor(Color.parseColor("#2E7D32"));
        } else if ("Close".equalsIgnoreCase(status)) {
            holder.txtMarketStatus.setText("Closed for Today");
            holder.txtMarketStatus.setTextColor(Color.parseColor("#C62828"));
        } else if ("Betting".equalsIgnoreCase(status)) {
            holder.txtMarketStatus.setText("Betting Closed");
            holder.txtMarketStatus.setTextColor(Color.parseColor("#C62828"));
        } else {
            holder.txtMarketStatus.setText(status);
        }

        // The listener reads the position from the default tag, and the row to shake from the
        // second key.
        holder.game_list_linear_layout.setTag(position);
        // The key is a resource id, so this tag does not overwrite the position stored as the
        // default tag.
        holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position, holder.itemView);
        holder.game_list_linear_layout.setOnClickListener(onClickListener);
        // Tagged with the same position, so the listener finds the same market whichever view was
        // tapped.
        holder.img_graph.setTag(position);
        holder.img_graph.setOnClickListener(onClickListener);
        // A pending member's timing tap is ignored by the home screen, so the button is not shown.
        holder.img_graph.setVisibility("pending".equalsIgnoreCase(memberStatus) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which the constructor and setData both accept.
        return marketListModels == null ? 0 : marketListModels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView txtMarketName, txtMarketNumber, txtOpenTime, txtCloseTime, txtMarketStatus;
        LinearLayout game_list_linear_layout;
        ImageView img_graph;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtMarketName = itemView.findViewById(R.id.txtMarketName);
            txtMarketNumber = itemView.findViewById(R.id.txtMarketNumber);
            txtOpenTime = itemView.findViewById(R.id.txtOpenTime);
            txtCloseTime = itemView.findViewById(R.id.txtCloseTime);
            txtMarketStatus = itemView.findViewById(R.id.txtMarketStatus);
            game_list_linear_layout = itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = itemView.findViewById(R.id.img_graph);
        }
    }
}
