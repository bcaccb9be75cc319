/*
 * Binds each expert record in the adapter's list to a row of item_zhuan_jia_service. Each row
 * shows a circular head image loaded with Glide, the name followed by the post, and the office.
 * Tapping a row opens FrgZhuanJiaIndex inside TitleActivity and passes it the same bean, so the
 * detail screen starts from the data shown in the list.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.fragment.FrgZhuanJiaIndex;
import com.welnovo.app.model.bean.MyexpertsBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ZhuanJiaServiceAdapter extends ListBaseAdapter<MyexpertsBean> {


    /**
     * findView looks these up again on every bind, so the fields only ever hold the views of the
     * row bound most recently.
     */
    public CircleImageView civ_head;
    private ImageView iv_dots;
    private TextView tv_name;
    private TextView tv_office;

    public ZhuanJiaServiceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhuan_jia_service;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final MyexpertsBean expertsBean = mDataList.get(position);
        findView(holder);

        Glide.with(mContext)
                .load(expertsBean.ExpHeadUrl)
                .placeholder(R.drawable.default_image2)
                .error(R.drawable.default_image2)
                .dontAnimate()
                .into(civ_head);

        // A null part becomes an empty string, so a FullName of "X" with no ExpPost shows just "X"
        // rather than "Xnull".
        tv_name.setText((expertsBean.FullName == null ? "" : expertsBean.FullName) + (expertsBean.ExpPost == null ? "" : expertsBean.ExpPost));

        tv_office.setText(expertsBean.ExpPostOffice);

        holder.itemView.setOnClickListener(v -> {
            Helper.startActivity(mContext, FrgZhuanJiaIndex.class, TitleActivity.class, "title", "专家主页", "expertsBean", expertsBean);
        });

    }

    private void findView(SuperViewHolder holder) {

        civ_head = holder.getView(R.id.civ_head);
        iv_dots = holder.getView(R.id.iv_dots);
        tv_name = holder.getView(R.id.tv_name);
        tv_office = holder.getView(R.id.tv_office);

    }


}
