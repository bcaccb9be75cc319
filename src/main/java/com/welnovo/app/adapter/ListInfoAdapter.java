/*
 * Renders ArticleBean entries as feed rows: a round author image loaded with Glide, the title,
 * HTML-formatted content, date, author and review count. A share tap is forwarded with the row
 * position to an optional OnShareClickListener. A tap on the review count opens the FrgHuDong
 * screen for the article when the access rules allow it, and otherwise shows a tip dialog.
 * findView refreshes the view fields on each bind.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.fragment.FrgHuDong;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.bean.ArticleBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ListInfoAdapter extends ListBaseAdapter<ArticleBean> {

    public ListInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_item;
    }

    /**
     * Shared by all rows and overwritten on each bind; the click lambdas capture bean and position
     * rather than reading these fields later.
     */
    private CircleImageView civ_head;
    private TextView tv_name, tv_title, tv_content, tv_pinglun, tv_share, tv_time;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ArticleBean bean = mDataList.get(position);
        findView(holder);
        // If LogoUrl fails to load, the default image is shown, and dontAnimate disables the load
        // animation.
        Glide.with(holder.itemView.getContext())
            .load(bean.LogoUrl)
            .error(R.drawable.default_image2)
            .error(R.drawable.default_image2)
            .dontAnimate()
            .into(civ_head);
        tv_title.setText(bean.ArtTitle);
        tv_content.setText(Html.fromHtml(bean.ArtContent));
        tv_time.setText(bean.PushDate);
        tv_name.setText(bean.Author);
        tv_pinglun.setText(bean.ReviewQty + " 评论");
        tv_share.setOnClickListener(view -> {
            if (shareClickListener != null) {
                shareClickListener.onShareClick(view, position);
            }
        });

        tv_pinglun.setOnClickListener(view -> {
                // Access is granted when any one of three checks holds: IsFree equals 1, the
                // stored userid equals the article's CustomID, or IsOrder is true. Example: IsFree
                // 0, a different author and IsOrder false lead to the dialog branch.
                int isFree = bean.IsFree;
                String userId = LoginHelper.GetSPString("userid");
                 /*判断是否免费 判断是否是自己的 判断是否付费过*/
                if (isFree == 1 || userId.equals(bean.CustomID) || bean.IsOrder) {
                    // The trailing arguments alternate a key and a value, carrying the screen
                    // title, ArtID and TableTypeID.
                    Helper.startActivity(mContext, FrgHuDong.class, TitleActivity.class, "title", "互动交流", "artId", bean.ArtID, "artType", bean.TableTypeID);
                } else {
                    ViewHolder viewHolder = new ViewHolder(R.layout.dlg_tip);
                    // Sized through SizeUtils.adjustSize from a base of 580 and centered; its OK
                    // button only dismisses it.
                    final DialogPlus dlg =
                        DialogPlus.newDialog(mContext).setContentHolder(viewHolder)
                            .setContentWidth(SizeUtils.adjustSize(580))
                            .setGravity(Gravity.CENTER)
                            .create();
                    Button btn_ok = dlg.getHolderView().findViewById(R.id.btn_ok);
                    btn_ok.setOnClickListener(v -> {
                            dlg.dismiss();
                    });
                    dlg.show();
                }
        });
    }

    /**
     * Null until setShareClickListener is called; share taps are ignored while it is null.
     */
    private OnShareClickListener shareClickListener;

    public void setShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }

    private void findView(SuperViewHolder holder) {
        civ_head = holder.getView(R.id.civ_head);
        tv_name = holder.getView(R.id.tv_name);
        tv_title = holder.getView(R.id.tv_title);
        tv_content = holder.getView(R.id.tv_content);
        tv_pinglun = holder.getView(R.id.tv_pinglun);
        tv_share = holder.getView(R.id.tv_share);
        tv_time = holder.getView(R.id.tv_time);

    }

}
