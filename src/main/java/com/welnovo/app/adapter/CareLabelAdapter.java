/*
 * Shows a list of strings as labels, one per item_care_label row; each bind looks up the row's
 * label view, then writes the string at that position.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welnovo.app.R;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class CareLabelAdapter extends ListBaseAdapter<String> {
    TextView tv_label;//标签

    public CareLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_care_label;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        String label = mDataList.get(position);
        // Must precede setText: the field still points at the last bound row until this runs.
        findView(holder);

        tv_label.setText(label);
    }

    protected void findView(SuperViewHolder holder) {

        tv_label = holder.getView(R.id.tv_label);

    }
}
