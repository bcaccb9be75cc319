/*
 * Shows RoleBean choices as rows with an icon, title, description and checkbox. The checkbox only
 * mirrors the bean's isChecked flag: this adapter sets no click handling, so any change must come
 * from updating the beans and refreshing the list.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.RoleBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class RoleAdapter extends ListBaseAdapter<RoleBean> {

    private ImageView iv_icon;
    private TextView tv_title,tv_desc;
    private CheckBox chk_choose;

    public RoleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_role;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RoleBean bean = mDataList.get(position);
        findView(holder);
        // bean.icon is used as a drawable resource id, so it must hold a valid resource reference,
        // not an image path.
        iv_icon.setImageResource(bean.icon);
        tv_title.setText(bean.title);
        tv_desc.setText(bean.desc);
        chk_choose.setChecked(bean.isChecked);
    }

    private void findView(SuperViewHolder holder) {
        iv_icon = holder.getView(R.id.iv_icon);
        tv_title = holder.getView(R.id.tv_title);
        chk_choose = holder.getView(R.id.chk_choose);
        tv_desc=holder.getView(R.id.tv_desc);
    }
}
