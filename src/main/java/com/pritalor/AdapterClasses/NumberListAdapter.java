/*
 * Shows a searchable list of numbers with a check box each, and keeps the picked numbers in the
 * list handed in as selected. setData marks each number as picked if its text matches any entry in
 * selected, then rebuilds the shown list from the current query. A tap reaches setselected through
 * the outer listener; it flips the number's check and adds it to or removes it from selected. The
 * filter narrows the shown list to numbers containing the typed text, and that text is kept so
 * later setData calls keep the same filter.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.GameNumberModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the number search dialog. A row's layout_Selection view carries the row's position in
 * the shown (filtered) list as its tag and reports to the given listener, which calls setselected.
 * The picked numbers are kept in the list handed in as selected, and getallSelectedItem returns
 * that same list.
 */
public class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.Holder> implements Filterable {
    Context context;
    /**
     * numbers is the full list, shown the filtered subset that rows are bound from, and selected
     * the caller's list of picks.
     */
    List<GameNumberModel> numbers, shown, selected;
    View.OnClickListener onClickListener;
    /**
     * The last published search text; empty at first, so every number is shown.
     */
    String query = "";

    public NumberListAdapter(Context context, List<GameNumberModel> numbers, List<GameNumberModel> selected, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        // Also builds shown, so getItemCount works right after construction.
        setData(numbers, selected);
    }

    /**
     * Marks as picked exactly the numbers found in selected, so numbers deleted from it show as
     * not picked.
     */
    public void setData(List<GameNumberModel> numbers, List<GameNumberModel> selected) {
        this.numbers = numbers;
        this.selected = selected;
        // Numbers are matched by their text, not by object, so a copy in selected with the same
        // number still marks it.
        for (GameNumberModel model : numbers) {
            model.setCheck(false);
            for (GameNumberModel pick : selected) {
                if (pick.getNumber().equals(model.getNumber())) {
                    model.setCheck(true);
                }
            }
        }
        // Reapplies the current query so a data refresh does not clear the search.
        shown = matching(query);
        notifyDataSetChanged();
    }

    /**
     * The position is in the shown list, matching the tag set in onBindViewHolder.
     */
    public void setselected(int position) {
        GameNumberModel model = shown.get(position);
        // A null check counts as unchecked, so the first tap sets it to true.
        model.setCheck(!Boolean.TRUE.equals(model.getCheck()));
        if (model.getCheck()) {
            selected.add(model);
        } else {
            // Removes every entry with this number, walking backward so a removal does not skip
            // the next entry.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getNumber().equals(model.getNumber())) {
                    selected.remove(i);
                }
            }
        }
        // Only the tapped row is redrawn.
        notifyItemChanged(position);
    }

    public List<GameNumberModel> getallSelectedItem() {
        return selected;
    }

    /**
     * A substring match: "1" keeps "10", "21" and "111", and an empty text keeps every number.
     */
    List<GameNumberModel> matching(String text) {
        List<GameNumberModel> result = new ArrayList<>();
        for (GameNumberModel model : numbers) {
            if (model.getNumber().contains(text)) {
                result.add(model);
            }
        }
        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Runs on the filter's worker thread; the text is trimmed, so " 5 " searches for
                // "5".
                results.values = matching(String.valueOf(constraint).trim());
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // query and shown change together on the main thread, so setData reuses the text
                // that produced the current list.
                query = String.valueOf(constraint).trim();
                shown = (List<GameNumberModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_number_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameNumberModel model = shown.get(position);
        holder.txtNumber.setText(model.getNumber());
        holder.checkNumber.setChecked(Boolean.TRUE.equals(model.getCheck()));
        // The tag is the position within the filtered list, which is what setselected indexes.
        holder.layout_Selection.setTag(position);
        holder.layout_Selection.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LinearLayout layout_Selection;
        TextView txtNumber;
        CheckBox checkNumber;

        public Holder(@NonNull View itemView) {
            super(itemView);
            layout_Selection = itemView.findViewById(R.id.layout_Selection);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            checkNumber = itemView.findViewById(R.id.checkNumber);
        }
    }
}
