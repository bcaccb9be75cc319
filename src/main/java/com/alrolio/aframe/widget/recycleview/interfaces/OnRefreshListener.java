package com.alrolio.aframe.widget.recycleview.interfaces;

/** Listener called when a list starts a pull-to-refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
