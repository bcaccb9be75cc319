package com.alrolio.aframe.dialog.dialogplus;

import android.view.View;

/**
 * Item-click callback at holder level. Unlike OnItemClickListener, it gets no DialogPlus argument.
 */
public interface OnHolderListener {

    /**
     * Dispatched a call back to the registered OnItemClickListener interface.
     *
     *
     * @param item item which has been clicked.
     * @param view clicked view.
     * @param position position of the clicked item.
     */
    
    void onItemClick(Object item, View view, int position);
}
