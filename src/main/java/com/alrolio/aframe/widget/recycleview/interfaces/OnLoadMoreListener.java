package com.alrolio.aframe.widget.recycleview.interfaces;

/** Listener called when a list scrolled to its end and wants the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
