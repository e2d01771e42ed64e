/*
 * Binds notifications to rows of title, content and time, and sends every row's tap to one shared
 * listener that finds the entry through the position tag. A placeholder entry with a null id and
 * the title "load" is drawn as a "Loading..." line with its content and time hidden.
 */
package com.pritalor.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Models.NotificationListModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per notification. A row whose title is "load" (added by the screens while more pages
 * remain) shows only a loading line.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.Holder> {
    Context context;
    View.OnClickListener onClickListener;
    /**
     * Starts empty so the list can be drawn, with no rows, before setData is called.
     */
    List<NotificationListModel> notificationListModels = new ArrayList<>();

    public NotificationListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list by reference; entries added to it later show after another notify.
     */
    public void setData(List<NotificationListModel> notificationListModels) {
        this.notificationListModels = notificationListModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationListModel model = notificationListModels.get(position);
        // Both conditions are needed: an entry with an id is shown normally even if its title is
        // "load".
        boolean load = model.getNotificationid() == null && "load".equals(model.getTitle());
        holder.title.setText(load ? "Loading..." : model.getTitle());
        holder.content.setText(model.getCotent());
        holder.time.setText(model.getCreated_time());
        // Visibility is set on every bind because a holder can be recycled between loading and
        // normal rows.
        holder.content.setVisibility(load ? View.GONE : View.VISIBLE);
        holder.time.setVisibility(load ? View.GONE : View.VISIBLE);
        // The tag holds the position at bind time, which the listener uses to look up the entry.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return notificationListModels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView title, content, time;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notificationTitle);
            content = itemView.findViewById(R.id.notificationContent);
            time = itemView.findViewById(R.id.notificationTime);
        }
    }
}
