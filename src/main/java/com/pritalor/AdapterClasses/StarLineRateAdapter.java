/*
 * Shows star line game names and their rates in a RecyclerView, one star_line_rate_row per
 * StarLineRateModel, in list order. Binding only copies the two values into the row. The adapter
 * has no selection or click handling, and list changes show after the owner notifies it.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.StarLineRateModel;
import com.pritalor.R;

import java.util.List;

/**
 * One row per star line game with its rate.
 */
public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.Holder> {
    Context context;
    List<StarLineRateModel> list;

    public StarLineRateAdapter(Context context, List<StarLineRateModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_rate_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineRateModel model = list.get(position);
        holder.starRateGameName.setText(model.getGameName());
        // The rate is shown as the model returns it, with no formatting added.
        holder.starRateGameRate.setText(model.getGameRate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView starRateGameName, starRateGameRate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            starRateGameName = itemView.findViewById(R.id.starRateGameName);
            starRateGameRate = itemView.findViewById(R.id.starRateGameRate);
        }
    }
}
