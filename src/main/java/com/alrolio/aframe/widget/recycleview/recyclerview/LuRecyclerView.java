package com.alrolio.aframe.widget.recycleview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/** LRecyclerView without pull-to-refresh: only load-more at the end of the list. */
public class LuRecyclerView extends LRecyclerView {
    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullRefreshEnabled(false);
    }
}
