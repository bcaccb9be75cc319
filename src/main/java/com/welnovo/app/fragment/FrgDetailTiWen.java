/*
 * Shows a question detail built entirely from the ArticleBean passed in the host activity's
 * intent, with no network request. create binds the views and the footer handlers, then loaddata
 * copies the author's logo and name, the rich-text content and the publish date into the page. The
 * footer opens a share panel or the discussion page, and activity results go on to the share SDK
 * so shares can finish.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ListInfoAdapter;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.widget.DetailCommonFooter;
import com.welnovo.app.widget.DetailCommonPersionInfo;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

public class FrgDetailTiWen extends BaseFrg {


    public DetailCommonPersionInfo dc_persion_info;
    private XRichText tv_content;
    public TextView tv_time;
    public DetailCommonFooter dc_footer;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_detail_ti_wen);
        super.create(savedInstanceState);
        // This is null when the intent has no "listInfo" extra; loaddata then leaves every view at
        // its layout default and the discussion button does nothing.
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        findView();
        loaddata();
    }

    public ArticleBean listInfo;

    public void loaddata() {
        if (listInfo != null) {
            // The same placeholder image also stands in when LogoUrl fails to load.
            Glide.with(getContext()).load(listInfo.LogoUrl).
                    placeholder(R.drawable.default_image2).
                    error(R.drawable.default_image2).
                    dontAnimate().
                    into(dc_persion_info.civ_head);
            dc_persion_info.tv_name.setText(listInfo.Author);
            // ArtContent goes to an XRichText view rather than a plain TextView.
            tv_content.setText(listInfo.ArtContent);
            tv_time.setText(listInfo.PushDate);
        }
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        dc_persion_info = findViewById(R.id.dc_persion_info);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        dc_footer = findViewById(R.id.dc_footer);

        // Unlike the live-play page, this one passes TableTypeID, not FromTypeID, as artType.
        dc_footer.ll_hudong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listInfo != null)
                    Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class, "title", "互动交流", "artId", listInfo.ArtID, "artType", listInfo.TableTypeID);
            }
        });
        // The share panel opens with an empty DefaultContent, and the tapped position is not used.
        dc_footer.setShareClickListener(new ListInfoAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View v, int position) {
                DefaultContent defaultContent = new DefaultContent();
                ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
                shareHelper.open();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed so the share SDK receives the result of a share activity started from the footer.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
