/*
 * Lets a newly registered user pick one of four fixed roles and passes the chosen role's type on
 * to FrgField. The roleList entries also hold the selection state. A tap clears every isChecked
 * flag, sets the tapped entry and redraws the list. The next button reads the flag back through
 * getSelectedRoleId.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;

import com.welnovo.app.R;
import com.welnovo.app.adapter.RoleAdapter;
import com.welnovo.app.model.bean.RoleBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.widget.recycleview.recyclerview.LuRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrgRegisterRole extends BaseFrg {

    public LuRecyclerView lurv_roles;
    public Button btn_next;

    List<RoleBean> roleList = new ArrayList<>();
    public String field;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_register_role);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    public void loaddata() {
        initRoles();
        lurv_roles.setLayoutManager(new LinearLayoutManager(getContext()));
        RoleAdapter roleAdapter = new RoleAdapter(getContext());
        roleAdapter.setDataList(roleList);

        // Wrapped in LuRecyclerViewAdapter for its item-click listener. Load-more is turned off
        // below because the list is fixed.
        final LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(roleAdapter);
        //扩展的单击事件
        luRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            setSelected(position);
            // A full redraw is needed because up to two rows change: the old checked row and the
            // new one.
            luRecyclerViewAdapter.notifyDataSetChanged();
        });

        lurv_roles.setAdapter(luRecyclerViewAdapter);
        lurv_roles.setLoadMoreEnabled(false);

    }

    /**
     * Gives single selection by clearing every flag before setting one. For example, a first tap
     * on position 0 unchecks the default type-1 entry and checks type 3.
     */
    protected void setSelected(int position) {
        for (RoleBean role : roleList)
            role.isChecked = false;
        roleList.get(position).isChecked = true;
    }

    /**
     * List order is display order. The type numbers 3, 2, 6 and 1 are what getSelectedRoleId
     * returns. The type-1 entry starts checked, so Next has a selection before any tap.
     */
    protected void initRoles() {
        RoleBean roleZhuanjia = new RoleBean(3, R.drawable.ic_wszj, "我是专家", "我能提供技术服务,最新技术情报", false);
        roleList.add(roleZhuanjia);

        RoleBean roleKeYan = new RoleBean(2, R.drawable.ic_wskyjg, "我是科研机构", "我有众多专家和科研资源可以分享", false);
        roleList.add(roleKeYan);


        RoleBean roleChunagXinBaby = new RoleBean(6, R.drawable.ic_wscxbb, "我是创新宝宝", "我有企业、专家人脉资源,我想获得收益", false);
        roleList.add(roleChunagXinBaby);

        RoleBean roleUser = new RoleBean(1, R.drawable.ic_wsdyyh, "我是订阅用户", "我需要关注最新技术动态,获得技术支持", true);
        roleList.add(roleUser);
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        lurv_roles = findViewById(R.id.lurv_roles);
        btn_next = findViewById(R.id.btn_next);

        btn_next.setOnClickListener((v) -> {
            Helper.startActivity(getContext(), FrgField.class, NoTitleActivity.class, "roleTypeID", getSelectedRoleId());
        });
    }

    /**
     * Returns the type of the last checked entry, or 0 if none is checked. Given setSelected and
     * the default, exactly one entry is checked.
     */
    public int getSelectedRoleId() {
        int roleId = 0;
        for (RoleBean r : roleList)
            if (r.isChecked) {
                roleId = r.type;

            }
        return roleId;
    }
}
