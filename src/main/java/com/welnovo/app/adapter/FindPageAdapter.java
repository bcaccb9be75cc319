/*
 * Pager adapter for the discover categories: one fragment per category, with the category's
 * attrName as the tab title. notifyFragmentChange swaps both lists, shifts the id base and removes
 * the old fragments from the manager, so the pager builds fresh pages rather than reusing old
 * ones. Titles are read by the same position as fragments, so cates needs at least as many
 * entries.
 */
package com.welnovo.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import com.welnovo.app.model.bean.TypeNameBean;

import java.util.List;

/**
 * The discover pager: one page per category, titled with the category's name.
 */
public class FindPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<TypeNameBean> cates;
    /**
     * 页面id的起点，每次替换后后移，新页面不会被当成旧页面复用
     */
    private long baseId = 0;

    public FindPageAdapter(FragmentManager fm, List<Fragment> fragments, List<TypeNameBean> cates) {
        super(fm);
        this.fragments = fragments;
        this.cates = cates;
    }

    /**
     * 替换全部页面和标题，旧页面从fm中移除
     */
    public void notifyFragmentChange(FragmentManager fm, List<Fragment> fragments, List<TypeNameBean> cates) {
        List<Fragment> old = this.fragments;
        // Example: with 3 old pages, baseId goes from 0 to 3, so the new pages get ids 3, 4 and so
        // on and never match an old page's tag.
        baseId += old.size();
        this.fragments = fragments;
        this.cates = cates;
        notifyDataSetChanged();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : old) {
            // Only old fragments that left the list and belong to this manager are removed; a
            // fragment never added has no manager and is skipped.
            if (!fragments.contains(f) && f.getFragmentManager() == fm) {
                ft.remove(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cates.get(position).attrName;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and ask getItem
        // again.
        return PagerAdapter.POSITION_NONE;
    }
}
