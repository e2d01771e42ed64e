/*
 * Binds ChartDayListModel rows into RecyclerView items inflated from chart_list_raw, showing a
 * date and three panel values per row. The adapter keeps a reference to the list given to its
 * constructor, so both the item count and the bound text come from that list's current contents.
 */
package com.pritalor.Activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.ChartDayListModel;
import com.pritalor.R;

import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.Holder> {
    List<ChartDayListModel> chartDayListModels;
     Context context;
     int count = 30;
    ChartDayListModel model;
    CountDownTimer countDownTimer;
    Handler handler;
    View.OnClickListener onClickListener;

    String bettingStatus;

    public DayListAdapter(Context context, List<ChartDayListModel> chartDayListModels,View.OnClickListener onClickListener) {
        this.context = context;
        this.chartDayListModels = chartDayListModels;
        this.onClickListener=onClickListener;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_list_raw, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The model field is overwritten on every bind, so after scrolling it holds whichever row
        // was bound last, not the row of any particular holder.
        model = chartDayListModels.get(position);
        holder.txtWeek.setText(model.getDate());
        holder.txtOneNumber.setText(model.getPanelfirst());
        holder.txtWinningNumber.setText(model.getPanelsecond());
        holder.txtRightNumber.setText(model.getPanelthird());

    }

    @Override
    public int getItemCount() {
        // Row count is read straight from the stored list, so a list changed by the caller needs
        // an adapter notify before the RecyclerView shows it.
        return chartDayListModels.size();
    }

    /**
     * Looks up the four text views once per inflated row, so later binds only set text and do not
     * search the view tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        TextView txtWeek, txtOneNumber, txtWinningNumber, txtRightNumber, timer;
        CountDownTimer counttimer;
        LinearLayout game_list_linear_layout;
        public Holder(@NonNull View itemView) {
            super(itemView);
            txtWeek = itemView.findViewById(R.id.txtWeek);
            txtOneNumber = itemView.findViewById(R.id.txtOneNumber);
            txtWinningNumber = itemView.findViewById(R.id.txtWinningNumber);
            txtRightNumber = itemView.findViewById(R.id.txtRightNumber);
        }
    }
}
