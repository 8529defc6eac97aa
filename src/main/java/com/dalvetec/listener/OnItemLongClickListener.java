/*
 * Callback for a long press on a RecyclerView item, giving its holder, its position and the
 * pressed view.
 */
package com.dalvetec.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView长按点击监听
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder vh, int position, View v);
}
