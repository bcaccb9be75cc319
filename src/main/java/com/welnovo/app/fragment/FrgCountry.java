/*
 * Lets the user pick a country or area and returns its name to the calling activity. loadData
 * requests the list through EnterpriseModel.searcharea, and everything else happens in the success
 * callback. The callback tags each item with the upper-case first letter of its pinyin (or "#"),
 * sorts the list and shows it with sticky letter headers and dividers. Touching a letter on the
 * side bar scrolls to that letter's first item. Tapping an item returns its attrName as "data"
 * with RESULT_OK and finishes the page. Until the callback runs, the list has only its layout
 * manager and no adapter.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.IndexSideBarAdapter;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.SearchArea;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.indexview.SideBar;
import com.alrolio.aframe.widget.indexview.TouchableRecyclerView;
import com.alrolio.aframe.widget.indexview.ZSideBar;
import com.alrolio.aframe.widget.indexview.pinyin.CharacterParser;
import com.alrolio.aframe.widget.indexview.pinyin.PinyinComparator;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.StickyHeaderDecoration;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *公司搜索 国家
 */

public class FrgCountry extends BaseFrg {

    private TextView contact_dialog;
    SideBar mSideBar;
    ZSideBar mZSideBar;
    TouchableRecyclerView rv_touchView;

    /* 以上代码Sidebar库是作者为调用者提供一个接口，
   * 让调用者自己实现Sidebar中按下或放开字母时弹出中间浮动的自定义对话框，和自己创建TextView显示，隐藏对话框
   * */

    IndexSideBarAdapter mAdapter;
    /**
     * 汉字转换成拼音的类
     */
    CharacterParser characterParser;
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    PinyinComparator pinyinComparator;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before findView, whose lookups depend on it.
        setContentView(R.layout.frg_country);
        super.create(savedInstanceState);
        findView();
        loadData();
    }

    private void findView() {
        contact_dialog =  findViewById(R.id.contact_dialog);
        mSideBar =  findViewById(R.id.mSideBar); //触摸时显示的view
        mZSideBar =  findViewById(R.id.mZSideBar);//显示在右侧的右侧对话框
        rv_touchView = findViewById(R.id.rv_touchView);
        mSideBar.setTextView(contact_dialog); //设置mSideBar触摸时显示contact_dialog
    }

    public void loadData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The layout manager is attached before the request, so the side-bar listener's
        // getLayoutManager call finds it once data arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_touchView.setLayoutManager(linearLayoutManager);
        EnterpriseModel.searcharea(this, new CXBBeanCallBack<ResultBean<List<SearchArea>>>() {
            @Override
            public void onSuccess(ResultBean<List<SearchArea>> response, Call call, Response rawResponse) {
                super.onSuccess(response, call, rawResponse);
                for (SearchArea model : response.data) {
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(model.attrName);
                    // The substring call needs a non-empty pinyin string. For example, a pinyin of
                    // "zhongguo" gives "Z", while one starting with "3" gives "3", which fails the
                    // [A-Z] test below and is filed under "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        model.letters = sortString.toUpperCase();
                    } else {
                        model.letters = "#";
                    }
                }
                // 根据a-z进行排序源数据
                Collections.sort(response.data, pinyinComparator);//排序
                mAdapter = new IndexSideBarAdapter(getContext(), response.data);
                StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(mAdapter);
                // The decorations are added inside the callback, once per successful response.
                rv_touchView.addItemDecoration(stickyHeaderDecoration);
                rv_touchView.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
                mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = mAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            rv_touchView.getLayoutManager().scrollToPosition(position);
                        }
                    }
                });
                rv_touchView.setAdapter(mAdapter);
                // The index bar is set up only after the adapter is attached, so it is wired to a
                // populated list.
                mZSideBar.setupWithRecycler(rv_touchView);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // The position indexes mAdapter, the sorted list, so the returned name
                        // matches the row on screen.
                        intent.putExtra("data", mAdapter.getItem(position).attrName);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity _act, AppBarLayout _mAppbarLayout) {
        super.setToolBar(_act, _mAppbarLayout);

    }
}
