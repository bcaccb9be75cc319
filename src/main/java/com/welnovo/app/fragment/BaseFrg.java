/*
 * Styles the status bar and drives a shared toolbar for fragments built on it. create sets the
 * status bar colour, switches it to light mode and stores the host activity's "title" intent
 * extra. setToolBar installs the toolbar from the given app bar layout as the activity's action
 * bar, looks up its title, right-text, back and right-icon views, shows the stored title and makes
 * back finish the page. The setters below write into those looked-up views, so they only work
 * after setToolBar has run.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.fragment.MFragment;
import com.alrolio.aframe.utils.StatusBarUtils;

public abstract class BaseFrg extends MFragment {
    /**
     * create overwrites this default with the "title" extra, which is null when the intent carries
     * no such extra.
     */
    public String title = "";
    Toolbar default_app_bar;
    TextView defaulttv_appbar_title, defaulttv_appbar_right;
    ImageView defaultiv_appbar_back, defaultiv_appbar_right;

    protected void initPage() {

    }

    @Override
    protected void create(Bundle savedInstanceState) {
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.statusColor);
        //设置状态栏字色
        StatusBarUtils.StatusBarLightMode(getActivity(), true);
        title = getActivity().getIntent().getStringExtra("title");
    }

    /**
     * The cast follows the caller's target type, so a wrong type surfaces as a ClassCastException
     * where the result is assigned; a null parent yields null instead of a lookup.
     */
    public <T extends View> T findViewById(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }


    @Override
    public void setToolBar(final BaseActivity _act, AppBarLayout _mAppbarLayout) {
        super.setToolBar(_act, _mAppbarLayout);

        // The toolbar must carry the id toolbar inside the app bar layout, and the four child
        // lookups below need tv_title, tv_right, iv_back and iv_right inside it.
        default_app_bar = _mAppbarLayout.findViewById(R.id.toolbar);
        _act.setSupportActionBar(default_app_bar);
        // The platform title is hidden because tv_title shows the text instead, and elevation 0
        // removes the bar's shadow.
        _act.getSupportActionBar().setDisplayShowTitleEnabled(false);
        _act.getSupportActionBar().setElevation(0);
        defaulttv_appbar_title = default_app_bar.findViewById(R.id.tv_title);
        defaulttv_appbar_right = default_app_bar.findViewById(R.id.tv_right);
        defaultiv_appbar_back = default_app_bar.findViewById(R.id.iv_back);
        defaultiv_appbar_right = default_app_bar.findViewById(R.id.iv_right);
        setTitle(title);
        // Back closes the page by default; subclasses can replace this through setBackListener.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitle(String title) {
        defaulttv_appbar_title.setText(title);
    }

    public void setBackListener(View.OnClickListener listener) {
        defaultiv_appbar_back.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        defaulttv_appbar_right.setText(text);
        // The right text is shown only once text is set, and it stays visible even if later set to
        // an empty string.
        defaulttv_appbar_right.setVisibility(View.VISIBLE);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        defaulttv_appbar_right.setOnClickListener(listener);
    }

    public void setBackable(boolean backable) {
        // GONE rather than INVISIBLE, so a hidden back icon also gives up its space in the
        // toolbar.
        defaultiv_appbar_back.setVisibility(backable ? View.VISIBLE : View.GONE);
    }
}
