/*
 * Binds PatentinfoModelListBean entries into two-column rows, with the patent number in tv_id and
 * the patent name in tv_name.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.PatentinfoModelListBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

/**
 * 样本说明
 */

public class ZhuanJiaExplainYangBenAdapter extends ListBaseAdapter<PatentinfoModelListBean> {

    public ZhuanJiaExplainYangBenAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhuan_jia_explain_yang_ben;
    }

    private TextView tv_id, tv_name;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PatentinfoModelListBean bean = mDataList.get(position);
        findView(holder);
        tv_id.setText(bean.patentNum);
        tv_name.setText(bean.patentName);
    }

    /**
     * Protected so a subclass can look up further views. It must run before the setText calls,
     * because the fields are null before the first call and otherwise still point at the last
     * bound row.
     */
    protected void findView(SuperViewHolder holder) {
        tv_id = holder.getView(R.id.tv_id);
        tv_name = holder.getView(R.id.tv_name);
    }
}
