/*
 * Lists enterprises with a round head image, name and address; tapping a row opens the expert
 * index screen for that enterprise inside a titled host activity, passing the whole bean along.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.fragment.FrgExpertIndex;
import com.welnovo.app.model.bean.EnterpriseServiceBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ExpertEnterpriseServiceAdapter extends ListBaseAdapter<EnterpriseServiceBean> {
    private CircleImageView civ_head;
    private TextView tv_name;
    private TextView tv_office;
    private ImageView iv_dots;

    public ExpertEnterpriseServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expert_enterprise_service;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final EnterpriseServiceBean item = mDataList.get(position);
        findView(holder);

        // Glide shows default_image2 while the head image loads and if the load fails; dontAnimate
        // skips the fade-in transition.
        Glide.with(mContext).load(item.entHeadUrl).placeholder(R.drawable.default_image2)
                .error(R.drawable.default_image2).dontAnimate()
                .into(civ_head);
        tv_name.setText(item.entName);
        tv_office.setText(item.entAddress);

        // A new listener is set on each bind, so a recycled row opens the item it currently shows
        // rather than the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments after the two classes are key/value pairs: the enterprise name as the
                // screen title and the bean under enterpriseServiceBean.
                Helper.startActivity(mContext, FrgExpertIndex.class, TitleActivity.class
                        , "title", item.entName
                        , "enterpriseServiceBean", item);

            }
        });
    }

    protected void findView(SuperViewHolder holder) {
        civ_head = holder.getView(R.id.civ_head);
        iv_dots = holder.getView(R.id.iv_dots);
        tv_name = holder.getView(R.id.tv_name);
        tv_office = holder.getView(R.id.tv_office);


    }
}
