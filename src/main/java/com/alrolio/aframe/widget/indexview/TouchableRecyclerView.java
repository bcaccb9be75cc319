package com.alrolio.aframe.widget.indexview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The RecyclerView of an alphabetic index, which a ZSideBar can be set up with. */
public class TouchableRecyclerView extends RecyclerView {
    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
