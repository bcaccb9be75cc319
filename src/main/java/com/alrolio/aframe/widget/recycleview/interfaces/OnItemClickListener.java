package com.alrolio.aframe.widget.recycleview.interfaces;

import android.view.View;

/** Listener for a tap on a list row; position is the index in the adapter's data. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
