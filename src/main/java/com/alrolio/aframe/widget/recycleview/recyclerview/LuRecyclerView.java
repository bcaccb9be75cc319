package com.alrolio.aframe.widget.recycleview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/** LRecyclerView without pull-to-refresh: only load-more at the end of the list. */
public class LuRecyclerView extends LRecyclerView {
    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullRefreshEnabled(false);
    }
}
