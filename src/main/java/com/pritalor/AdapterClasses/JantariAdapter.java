package com.pritalor.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Activity.DelhiMarketDetailActivity;
import com.pritalor.Models.JantariViewmodel;
import com.pritalor.R;
import com.pritalor.TabFragments.JantariFragment;

import java.util.List;

/**
 * The jantari grid: one cell a number (listCounting) with its amount field (jan_enumber), which
 * the given TextWatcher watches. Every cell is registered, as a JantariViewmodel, in the
 * jantariViewmodels list of the screen that built this adapter (the screen is the watcher); the
 * screen reads that list when it submits.
 */
public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.Holder> {
    Context context;
    List<String> list;
    TextWatcher textWatcher;
    List<JantariViewmodel> jantariViewmodels;

    public JantariAdapter(Context context, List<String> list, TextWatcher textWatcher) {
        this.context = context;
        this.list = list;
        this.textWatcher = textWatcher;
        // Cells go to JantariFragment's list when the watcher is that fragment. With any other
        // watcher, they go to DelhiMarketDetailActivity's list.
        jantariViewmodels = textWatcher instanceof JantariFragment ? JantariFragment.jantariViewmodels
                : DelhiMarketDetailActivity.jantariViewmodels;
        // A new grid replaces the cells of an earlier one.
        jantariViewmodels.clear();
    }

    /**
     * One view type a number, so a cell, and the amount typed into it, is only ever shown for its
     * own number.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jantari_number, parent, false);
        Holder holder = new Holder(view);
        // Added once when the cell is created, not on bind, so a field never gets the watcher
        // twice.
        holder.jan_enumber.addTextChangedListener(textWatcher);
        // Registered at creation, so only numbers whose cells have been created appear in the
        // list.
        jantariViewmodels.add(new JantariViewmodel(holder.listCounting, holder.jan_enumber));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Bind sets only the number; the amount typed stays in the holder's own field.
        holder.listCounting.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView listCounting;
        EditText jan_enumber;

        public Holder(@NonNull View itemView) {
            super(itemView);
            listCounting = itemView.findViewById(R.id.listCounting);
            jan_enumber = itemView.findViewById(R.id.jan_enumber);
        }
    }
}
