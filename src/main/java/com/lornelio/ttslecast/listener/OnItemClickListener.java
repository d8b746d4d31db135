package com.lornelio.ttslecast.listener;

import android.view.View;

/**
 * A list row was picked: the row's view (null when picked by the remote), its index and its item.
 */
public interface OnItemClickListener<T> {
    void onClick(View view, int index, T mo);
}
