/*
 * Detail-page header inflated from layout_detail_header, showing a title and a horizontal row of
 * text labels. setLabels rebuilds the label list on each call with a new CareLabelAdapter. It also
 * guards the spacing decoration so that repeated calls do not stack it. setTitle writes straight
 * to the title view. Every constructor inflates the layout, so both child views are bound before
 * either setter can run.
 */
package com.welnovo.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.CareLabelAdapter;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;

import java.util.List;

public class DetailCommonHeader extends LinearLayout {
    public RecyclerView rv_label;
    public TextView tv_title;

    public DetailCommonHeader(Context context) {
        super(context);
        init();
    }

    public DetailCommonHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCommonHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.layout_detail_header, this);
        findVMethod();
    }

    private void findVMethod() {
        rv_label = findViewById(R.id.rv_label);
        tv_title = findViewById(R.id.tv_title);
    }

    public void setLabels(List<String> labels) {
        // The layout manager is replaced on every call; labels run horizontally, left to right,
        // without reversing.
        rv_label.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(getContext(), LinearLayoutManager.HORIZONTAL,
                SizeUtils.adjustSize(30), Color.WHITE);
        // Adding only when none exist keeps a single divider after repeated setLabels calls;
        // without the check, each call would add another white gap of SizeUtils.adjustSize(30).
        if (rv_label.getItemDecorationCount() == 0) rv_label.addItemDecoration(simpleDividerDecoration);
        // A fresh adapter per call means earlier labels are fully replaced, not merged.
        CareLabelAdapter adapter = new CareLabelAdapter(getContext());
        adapter.setDataList(labels);
        rv_label.setAdapter(adapter);
    }

    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }
}
