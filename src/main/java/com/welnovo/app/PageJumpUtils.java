/*
 * Opens an article's detail page after an access check. articleJump reads the logged-in user id
 * through LoginHelper. If the article is not free, not the user's own and not already ordered, it
 * shows a centred tip dialog and stops. Otherwise it maps FromTypeID to a detail fragment class
 * and title and starts that page inside a TitleActivity, with the article attached.
 */
package com.welnovo.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;

import com.welnovo.app.commons.FromTypeEnum;
import com.welnovo.app.fragment.FrgDetailChengguo;
import com.welnovo.app.fragment.FrgDetailCommon;
import com.welnovo.app.fragment.FrgDetailJiShuNanTi;
import com.welnovo.app.fragment.FrgDetailJiShuYanPan;
import com.welnovo.app.fragment.FrgDetailLivePlay;
import com.welnovo.app.fragment.FrgDetailTiWen;
import com.welnovo.app.fragment.FrgDetailZhuanJiaExplain;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.bean.ArticleBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;
import com.alrolio.aframe.utils.SizeUtils;

/**
 * Opens an article: access check first, then the detail page of the article's FromTypeID.
 */
public class PageJumpUtils {

    public static void articleJump(Context context, ArticleBean bean) {
        /*判断是否免费 判断是否是自己的 判断是否付费过*/
        String userId = LoginHelper.GetSPString("userid");
        // Any one of three grants access: IsFree equal to 1, the user id equal to CustomID, or
        // IsOrder being Boolean true. Boolean.TRUE.equals counts a null IsOrder as not ordered.
        if (!(bean.IsFree == 1 || userId.equals(bean.CustomID) || Boolean.TRUE.equals(bean.IsOrder))) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dlg_tip);
            // The tip is 580 design units wide after SizeUtils scaling, and its OK button only
            // dismisses it. The return keeps the detail page from opening.
            final DialogPlus dlg = DialogPlus.newDialog(context).setContentHolder(viewHolder)
                    .setContentWidth(SizeUtils.adjustSize(580))
                    .setGravity(Gravity.CENTER)
                    .create();
            Button btn_ok = dlg.getHolderView().findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(v -> dlg.dismiss());
            dlg.show();
            return;
        }
        Class<?> page;
        String title;
        // Case labels must be compile-time constants, so every FromTypeEnum value used here is a
        // constant. Any type not listed, an unknown one included, opens the general info page.
        switch (bean.FromTypeID) {
            case FromTypeEnum.ExpField://专业领域
                page = FrgDetailJiShuYanPan.class;
                title = "技术研判";
                break;
            case FromTypeEnum.ExpPatent://专利/著作权/论文
                page = FrgDetailZhuanJiaExplain.class;
                title = "专家解读";
                break;
            case FromTypeEnum.ExpLive://直播
                page = FrgDetailLivePlay.class;
                title = "直播";
                break;
            case FromTypeEnum.ExpResult://成果展示
                page = FrgDetailChengguo.class;
                title = "成果展示";
                break;
            case FromTypeEnum.ExpQuestions://问题解答
                page = FrgDetailJiShuNanTi.class;
                title = "技术难题";
                break;
            case FromTypeEnum.ExpOthers://其他说明：文章自身内容，不请求详情
                page = FrgDetailTiWen.class;
                title = "提问";
                break;
            default://行业趋势、最新产品、个人资料、专家活动、最新专利等资讯
                page = FrgDetailCommon.class;
                title = "资讯详情";
                break;
        }
        // The title and the article are handed to Helper as the key/value pairs title and listInfo
        // for the opened page.
        Helper.startActivity(context, page, TitleActivity.class, "title", title, "listInfo", bean);
    }
}
