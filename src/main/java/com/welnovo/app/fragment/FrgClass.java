/*
 * Shows two three-column grids of categories passed through the intent: the current ones ("cates")
 * and further choices ("morecates"). Tapping a further choice posts it on the Rx bus and appends
 * it to the current grid, so the first list grows while the page is open. create must set the
 * layout, find the views and only then call loaddata, because loaddata uses both recycler views
 * and both lists. The close icon finishes the page.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.ClassAdapter;
import com.welnovo.app.model.bean.TypeNameBean;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SpacesItemDecoration;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 自定义分类
 */
public class FrgClass extends BaseFrg {

    public ImageView iv_close;
    public LRecyclerView rv_cur_cate;
    public LRecyclerView rv_more_cate;
    protected List<TypeNameBean> cates;
    protected List<TypeNameBean> morecates;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set before findView so its id lookups have views to find.
        setContentView(R.layout.frg_class);
        super.create(savedInstanceState);
        // Unchecked casts of serialized extras; a missing extra leaves the list null, and that
        // null is handed to the adapter.
        cates = (List<TypeNameBean>) getActivity().getIntent().getSerializableExtra("cates");
        morecates = (List<TypeNameBean>) getActivity().getIntent().getSerializableExtra("morecates");
        findView();
        loaddata();
    }

    public void loaddata() {
        rv_cur_cate.setHasFixedSize(true);
        rv_cur_cate.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        // A spacing of 20 (scaled by SizeUtils) on both axes, with 3 matching the grid's span
        // count.
        SpacesItemDecoration spacesItemDecoration = SpacesItemDecoration.newInstance(SizeUtils.adjustSize(20), SizeUtils.adjustSize(20), 3, 0);
        rv_cur_cate.addItemDecoration(spacesItemDecoration);

        // Final so the click listener on the second grid can add to this adapter's list.
        final ClassAdapter classAdapterOld = new ClassAdapter(getContext());
        classAdapterOld.setDataList(cates);
        final LRecyclerViewAdapter curCates = new LRecyclerViewAdapter(classAdapterOld);
        rv_cur_cate.setAdapter(curCates);
        rv_cur_cate.setPullRefreshEnabled(false);
        rv_cur_cate.setLoadMoreEnabled(false);



        rv_more_cate.setHasFixedSize(true);
        rv_more_cate.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration spacesItemDecorationmore = SpacesItemDecoration.newInstance(SizeUtils.adjustSize(20), SizeUtils.adjustSize(20), 3, 0);
        rv_more_cate.addItemDecoration(spacesItemDecorationmore);

        ClassAdapter classAdapter = new ClassAdapter(getContext());
        classAdapter.setDataList(morecates);
        final LRecyclerViewAdapter moreCates = new LRecyclerViewAdapter(classAdapter);
        moreCates.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap position indexes morecates directly, the same list handed to the second
                // grid's adapter.
                TypeNameBean typeNameBean = morecates.get(position);
                // The bean is changed in place before any check, so its type stays 0 even when it
                // ends up not being added.
                typeNameBean.type = 0;
                // Two separate tests run here: contains uses TypeNameBean equality, while the loop
                // compares attrId. The message 102 is posted whenever contains fails, even if the
                // attrId loop then blocks the add. For example, an unequal bean with attrId 5
                // already in the current list means a tapped attrId 5 is posted but not appended.
                if (!classAdapterOld.getDataList().contains(typeNameBean)){
                    postRxMsg(new RxMessage<TypeNameBean>(102,typeNameBean));
                    boolean needAdd = true;
                    // There is no break, so every current item is scanned even after a match.
                    for (int i=0;i<classAdapterOld.getDataList().size();i++){
                        if (classAdapterOld.getDataList().get(i).attrId==typeNameBean.attrId){
                            needAdd= false;
                        }
                    }
                    if (needAdd) {
                        // The adapter's own list is modified in place, and the grid is then told
                        // to redraw every item.
                        classAdapterOld.getDataList().add(typeNameBean);
                        classAdapterOld.notifyDataSetChanged();
                    }
                }
            }
        });
        rv_more_cate.setAdapter(moreCates);
        rv_more_cate.setPullRefreshEnabled(false);
        rv_more_cate.setLoadMoreEnabled(false);
    }

    @Override
    public void setToolBar(BaseActivity _act, AppBarLayout _mAppbarLayout) {
        super.setToolBar(_act, _mAppbarLayout);

    }

    private void findView() {
        iv_close = findViewById(R.id.iv_close);
        rv_cur_cate = findViewById(R.id.rv_cur_cate);
        rv_more_cate = findViewById(R.id.rv_more_cate);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
