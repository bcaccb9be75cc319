/*
 * Shows EartTypeListBean categories as single-choice rows that display attrName, with a check
 * drawable on the selected one. A row tap first reports the view and position to an optional
 * OnItemClickListener, then moves the selection to that row. The selection lives in the beans'
 * isSelected flags and is redrawn by notifyDataSetChanged.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.EartTypeListBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;

public class ZhuanJiaIndexCateAdapter extends ListBaseAdapter<EartTypeListBean> {

    public ZhuanJiaIndexCateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhuanjia_cate;
    }

    private OnItemClickListener onItemClickListener;
    private CheckBox chk_cate;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final EartTypeListBean bean = mDataList.get(position);
        findView(holder);
        chk_cate.setText(bean.attrName);
        if (bean.isSelected) {
            chk_cate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gou, 0);
        } else {
            chk_cate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        chk_cate.setChecked(bean.isSelected);

        // The listener runs before setSelected, so while it executes the flags still mark the
        // previous choice. For example, when row 1 is tapped while row 0 is selected, the listener
        // still sees row 0 as selected.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
            setSelected(position);
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setSelected(int position) {
        for (EartTypeListBean cate : mDataList) {
            cate.isSelected = false;
        }
        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }
    private void findView(SuperViewHolder holder) {
        chk_cate = holder.getView(R.id.chk_cate);
    }
}
