/*
 * Shows ChooseFieldBean entries as single-choice rows that display attrName, with a check drawable
 * on the right of the selected row. A tap calls setSelected, which rewrites the isSelected flags
 * of the whole list so that only one is true, and the list is then redrawn from those flags.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class IndustryAdapter extends ListBaseAdapter<ChooseFieldBean> {

    public IndustryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_item;
    }

    /**
     * Reassigned by findView on every bind, so it only refers to the row being bound at that
     * moment.
     */
    private CheckBox chk_lingyu;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ChooseFieldBean bean = mDataList.get(position);
        findView(holder);
        chk_lingyu.setText(bean.attrName);
        if (bean.isSelected) {
            chk_lingyu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gou, 0);
        } else {
            chk_lingyu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        chk_lingyu.setChecked(bean.isSelected);

        holder.itemView.setOnClickListener(v -> {
            setSelected(position);
            notifyDataSetChanged();
        });
    }

    /**
     * Example with three beans: setSelected(2) leaves the flags false, false, true. The position
     * must lie within mDataList, or get fails after every flag has already been cleared.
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
