/*
 * Binds a list of dialog items to rows inflated from one layout. Each bind writes the title and
 * subtitle, hides the subtitle and the icon when their text is empty, loads the icon through
 * Glide, and marks the row selected from the item's checked flag. A tap reads the row's current
 * adapter position and hands the view, that index and the item at that index to the listener.
 */
package com.lornelio.ttslecast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.biz.model.BaseDialogItemMO;
import com.lornelio.ttslecast.R;
import com.lornelio.ttslecast.listener.OnItemClickListener;

import java.util.List;

/**
 * Rows of DialogListTextChoose: icon, title, subtitle; a checked item shows selected. A tap reports
 * the row to the listener.
 */
public class DialogListTextAdapter<T extends BaseDialogItemMO> extends RecyclerView.Adapter<DialogListTextAdapter.Holder> {

    private final Context context;
    private final List<T> list;
    private final OnItemClickListener<T> listener;

    public DialogListTextAdapter(Context context, List<T> list, OnItemClickListener<T> listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rv_item_dialog_list_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        // Visibility is set both ways on every bind, because a recycled row keeps whatever the
        // previous item left.
        holder.subtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getIcon())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getIcon()).into(holder.icon);
        }
        // Rewritten on each bind, so a recycled row never carries another item's selection.
        holder.itemView.setSelected(item.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so a row shifted by
                // later inserts or removals reports its current index. NO_POSITION appears while
                // the row is being removed, and such taps are dropped.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onClick(v, index, list.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a row from it.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
        }
    }
}
