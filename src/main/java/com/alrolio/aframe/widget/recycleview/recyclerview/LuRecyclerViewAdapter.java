package com.alrolio.aframe.widget.recycleview.recyclerview;

import android.support.v7.widget.RecyclerView;

/** Adapter for LuRecyclerView: wraps a list adapter with header views and the load-more footer. */
public class LuRecyclerViewAdapter extends LRecyclerViewAdapter {
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
