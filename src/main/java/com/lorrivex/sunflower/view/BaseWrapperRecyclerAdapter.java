/*
 * Pages of items live in mList, refilled by setList and extended by addList, and a footer state
 * decides whether one extra row follows them. getItemCount adds that row only while loading more,
 * or while showing no more data and the list has items. getItemViewType gives the footer its own
 * type at index mList.size(). The create and bind methods build or fill a plain TextView for it
 * and hand every other position to the subclass.
 */
package com.lorrivex.sunflower.view;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter for a list of items wrapped with one footer row: "loading more",
 * "no more data" (only under items) or hidden. A shown footer counts in getItemCount.
 * Subclasses create and bind the item rows.
 */
public abstract class BaseWrapperRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE keeps the footer type apart from what getItemType returns for item rows,
     * which is 0 unless overridden.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOAD_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;

    protected final List<T> mList = new ArrayList<>();
    private int mFooter = FOOTER_HIDDEN;

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public int getItemType(int position) {
        return 0;
    }

    public List<T> getList() {
        return mList;
    }

    /** Replaces the items (a first page or a refresh). */
    public void setList(Collection<? extends T> items) {
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends the items of a next page. */
    public void addList(Collection<? extends T> items) {
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void showLoadMoreView() {
        setFooter(FOOTER_LOAD_MORE);
    }

    public void showNoMoreDataView() {
        setFooter(FOOTER_NO_MORE);
    }

    public void hideFooterView() {
        setFooter(FOOTER_HIDDEN);
    }

    public boolean isShowingLoadMoreView() {
        return mFooter == FOOTER_LOAD_MORE;
    }

    /**
     * Notifies only on a real change, so repeated calls with the same state do not redraw the
     * list.
     */
    private void setFooter(int footer) {
        if (mFooter != footer) {
            mFooter = footer;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        // The no-more row is left out for an empty list, so an empty result shows no footer at
        // all.
        return mFooter == FOOTER_LOAD_MORE || (mFooter == FOOTER_NO_MORE && !mList.isEmpty());
    }

    @Override
    public int getItemCount() {
        return mList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(): with 3 items it is position 3 and the count is 4.
        // While it is hidden, that index is never asked for.
        return position == mList.size() ? TYPE_FOOTER : getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateItemViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        // This is 12 dp of padding on each side, truncated to whole pixels; at density 3.0 it is
        // 36 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer text comes from the state at bind time, so the notifyDataSetChanged in
        // setFooter is what refreshes it.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mFooter == FOOTER_LOAD_MORE ? "正在加载…" : "没有更多数据了");
        } else {
            onBindItemViewHolder(holder, mList.get(position), position);
        }
    }
}
