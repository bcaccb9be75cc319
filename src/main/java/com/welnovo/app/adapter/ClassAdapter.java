/*
 * Lists TypeNameBean entries by attrName; tapping a row's remove icon posts the item on the
 * frame's Rx bus, drops it from the list and redraws.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.TypeNameBean;
import com.alrolio.aframe.Frame;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.widget.autolayout.utils.AutoUtils;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ClassAdapter extends ListBaseAdapter<TypeNameBean> {
    private TextView tv_cate_name;
    private ImageView iv_remove;

    public ClassAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        AutoUtils.auto(holder.itemView);
        final TypeNameBean item = mDataList.get(position);
        findView(holder);
        tv_cate_name.setText(item.attrName);
        // The icon appears only when type is 0 and removeable is true; it is set in both cases
        // because rows are recycled.
        iv_remove.setVisibility(item.type == 0 && item.removeable ? View.VISIBLE : View.GONE);


        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted with code 103 before the item leaves the list.
                Frame.postRxMsg(new RxMessage<>(103, item));
                // Removes by object rather than the captured position, which may be stale after
                // earlier deletions; notifyDataSetChanged then rebinds all rows.
                mDataList.remove(item);
                notifyDataSetChanged();
            }
        });
    }

    private void findView(SuperViewHolder holder) {
        tv_cate_name = holder.getView(R.id.tv_cate_name);
        iv_remove = holder.getView(R.id.iv_remove);
    }
}
