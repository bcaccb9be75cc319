/*
 * Shows ChooseFieldBean choices as check boxes marked by both a trailing check drawable and the
 * checked state; row taps toggle flags, while setSelected forces one choice.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class FieldAdapter extends ListBaseAdapter<ChooseFieldBean> {
    private CheckBox chk_lingyu;

    public FieldAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ChooseFieldBean item = mDataList.get(position);
        findView(holder);

        chk_lingyu.setText(item.attrName);

        // Rows are recycled, so the drawable is cleared explicitly for unselected items.
        if (item.isSelected) {
            chk_lingyu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gou, 0);
        } else {
            chk_lingyu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        chk_lingyu.setChecked(item.isSelected);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles via the position captured at bind time, allowing several selected rows
                // at once.
                mDataList.get(position).isSelected = !mDataList.get(position).isSelected;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears every flag, then sets only the given row; for three items and position 1 the flags
     * become false, true, false. The position must be a valid index.
     */
    public void setSelected(int position) {
        for (ChooseFieldBean chooseFieldBean : mDataList) {
            chooseFieldBean.isSelected = false;
        }
        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    private void findView(SuperViewHolder holder) {
        chk_lingyu = holder.getView(R.id.chk_lingyu);
    }
}
