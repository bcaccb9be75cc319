/*
 * Binds ServiceListsBean entries into item_expert_service rows, showing the entity name in tv_name
 * and the effect text in tv_content; rows have no click handling.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.ServiceListsBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ExpertServiceAdapter extends ListBaseAdapter<ServiceListsBean> {
    private TextView tv_name;
    private TextView tv_content;

    public ExpertServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expert_service;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ServiceListsBean item = mDataList.get(position);
        findView(holder);
        tv_name.setText(item.entName);
        tv_content.setText(item.effect);
    }


    /**
     * Called at the start of every bind so the two fields point at the current row's views before
     * their text is set.
     */
    protected void findView(SuperViewHolder holder) {
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
    }
}
