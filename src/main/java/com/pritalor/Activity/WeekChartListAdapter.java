package com.pritalor.Activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.ChartDayListModel;
import com.pritalor.R;

import java.util.List;

/**
 * Two-level list: each outer row holds a horizontal RecyclerView that shows one inner list through
 * DayListAdapter. The click listener given to the constructor is passed down unchanged to each
 * inner adapter. setData swaps the outer list and redraws every row.
 */
public class WeekChartListAdapter extends RecyclerView.Adapter<WeekChartListAdapter.Holder>
{
    Context context;
    /**
     * Each inner list is one row, so an outer list of 3 lists gives 3 rows, each scrolling
     * sideways through its own items.
     */
    List<List<ChartDayListModel>> chartDayListModels;
    /**
     * Not used by this adapter itself; it is forwarded to every DayListAdapter created in
     * onBindViewHolder.
     */
    View.OnClickListener onClickListener;
    String bettingStatus;
    CountDownTimer countDownTimer;
    Handler handler;
    ChartDayListModel model;
    int count=30;
    public WeekChartListAdapter(Context context, List<List<ChartDayListModel>> chartDayListModels, View.OnClickListener onClickListener)
    {
        this.context=context;
        this.chartDayListModels = chartDayListModels;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_weeklistraw,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position)
    {
        // A new layout manager and DayListAdapter are created on each bind, so a recycled row
        // never keeps the previous row's inner adapter.
        final List<ChartDayListModel> daylistmodel=chartDayListModels.get(position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.list_chartweek.setLayoutManager(linearLayoutManager);
        DayListAdapter adapter=new DayListAdapter(context,daylistmodel,onClickListener);
        holder.list_chartweek.setAdapter(adapter);
    }

    /**
     * Stores the given reference rather than a copy, so later changes to that list by the caller
     * show up on the next bind.
     */
    public  void setData(List<List<ChartDayListModel>> chartDayListModels)
    {
        this.chartDayListModels=chartDayListModels;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount()
    {
        // The list passed to the constructor or to setData must not be null, or this throws.
        return chartDayListModels.size();
    }

    /**
     * Holds only the inner horizontal list; onBindViewHolder gives it its layout manager and
     * adapter.
     */
    public static class Holder extends RecyclerView.ViewHolder
    {
        RecyclerView list_chartweek;
        CountDownTimer counttimer;
        public Holder(@NonNull View itemView)
        {
            super(itemView);
            list_chartweek=itemView.findViewById(R.id.list_chartweek);
        }
    }
}
