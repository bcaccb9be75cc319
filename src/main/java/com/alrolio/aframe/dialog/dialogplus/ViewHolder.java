/*
 * Holds settings until getView runs, then builds a fresh vertical LinearLayout with the optional
 * header, the view inflated from layoutRes and the optional footer, in that order. It records the
 * inflated view for getInflatedView. Setters only affect views built afterwards.
 */
package com.alrolio.aframe.dialog.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 以布局资源为内容的 Holder：头部、布局内容、底部竖直排列。
 */
public class ViewHolder implements Holder {
    private final int layoutRes;
    private int backgroundResource;
    private View header;
    private View footer;
    /**
     * Null until getView has run; replaced on each call.
     */
    private View inflatedView;
    private View.OnKeyListener keyListener;

    public ViewHolder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // 0 means no background is set on the root.
        backgroundResource = resId;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (backgroundResource != 0) {
            root.setBackgroundResource(backgroundResource);
        }
        if (header != null) {
            root.addView(header);
        }
        // Passing root with attachToRoot false gives the inflated view LinearLayout params from
        // its XML without attaching it before the explicit addView.
        inflatedView = inflater.inflate(layoutRes, root, false);
        root.addView(inflatedView);
        if (footer != null) {
            root.addView(footer);
        }
        if (keyListener != null) {
            root.setOnKeyListener(keyListener);
        }
        return root;
    }

    @Override
    public void addHeader(View view) {
        // Replaces any earlier header; only one is kept, as with the footer.
        header = view;
    }

    @Override
    public void addFooter(View view) {
        footer = view;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getFooter() {
        return footer;
    }

    @Override
    public View getInflatedView() {
        return inflatedView;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
