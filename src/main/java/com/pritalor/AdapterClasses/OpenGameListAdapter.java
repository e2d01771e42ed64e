/*
 * Backs a RecyclerView of picked bet numbers. Each row is inflated from row_open_game_list and
 * shows the number of one GameNumberModel beside a single points string that every row shares. All
 * rows' delete views report to one listener from the owner, which reads the view's tag to learn
 * which entry was tapped. setData replaces the list and the points text together and redraws every
 * row.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.GameNumberModel;
import com.pritalor.R;

import java.util.List;

/**
 * The picked numbers with the points on each. Each row's deleteMultiList view carries the row's
 * position as its tag and reports to the given listener.
 */
public class OpenGameListAdapter extends RecyclerView.Adapter<OpenGameListAdapter.Holder> {
    List<GameNumberModel> list;
    Context context;
    View.OnClickListener onClickListener;
    /**
     * Starts as "-", so rows bound before the first setData call show a dash and not a points
     * value.
     */
    String amount = "-";

    public OpenGameListAdapter(List<GameNumberModel> list, Context context, View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * amount is shown on every row; "-" means no points entered yet.
     */
    public void setData(List<GameNumberModel> list, String amount) {
        this.list = list;
        this.amount = amount;
        // A full redraw is needed because the new amount appears on every row, not only on rows
        // whose items changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_open_game_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.txtGameNumber.setText(list.get(position).getNumber());
        holder.txtGameAmount.setText(amount);
        // The tag is the position at bind time. After the owner removes an entry, it has to notify
        // the adapter so later rows are rebound with their shifted positions.
        holder.deleteMultiList.setTag(position);
        // Every row shares this one listener, so it must tell rows apart by the tag alone.
        holder.deleteMultiList.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView txtGameNumber, txtGameAmount, deleteMultiList;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtGameNumber = itemView.findViewById(R.id.txtGameNumber);
            txtGameAmount = itemView.findViewById(R.id.txtGameAmount);
            deleteMultiList = itemView.findViewById(R.id.deleteMultiList);
        }
    }
}
