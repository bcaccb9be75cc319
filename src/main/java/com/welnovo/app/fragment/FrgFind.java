/*
 * Discover screen with one tab page per category. The user's categories are kept in a serialized
 * cache file keyed by user id, seeded from Config.defcates the first time it is created. Category
 * names fetched from the server go only into `more`, and both lists are handed to the chooser
 * screen opened from the more icon. Bus events 102 and 103 add or remove a category, and
 * initFragments then rewrites the cache and rebuilds the pages. Location permissions are also
 * requested, and the first location fix is stored in Constant.
 */
package com.welnovo.app.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.FindPageAdapter;
import com.welnovo.app.config.Config;
import com.welnovo.app.login.Constant;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.TypeNameBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.utils.LocationHelper;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.FileUtils;
import com.alrolio.aframe.utils.SerializeTools;
import com.alrolio.aframe.utils.permissions.PermissionRequest;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;
import com.alrolio.aframe.widget.xtablayout.XTabLayout;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgFind extends BaseFrg {

    public XTabLayout tl_cate;
    public ImageView iv_more_cate;
    public ViewPager vp_find_pages;
    LocationHelper locationHelper;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_find);
        super.create(savedInstanceState);
        // App-internal files directory; loaddata builds the cache path from it, so it must be set
        // first.
        path = getContext().getFilesDir().getPath();
        findView();
        loaddata();
    }


    public void loaddata() {
        // One cache per user: user id "42" gives "42cates.cache".
        cateFileName = LoginHelper.GetSPString("userid") + "cates.cache";
        // First run for this user: create the file, seed it with the defaults and write it out.
        if (!FileUtils.getInstance(getContext()).isFileExist(path + File.separator + cateFileName)) {
            FileUtils.getInstance(getContext()).makeFilePath(path, cateFileName);
            cates.addAll(Arrays.asList(Config.defcates));
            SerializeTools.serialization(path + File.separator + cateFileName, cates);
        } else {
            // If deserialising yields null, the defaults are used; the initFragments call below
            // then writes them back to the file.
            cates = (List<TypeNameBean>) SerializeTools.deserialization(path + File.separator + cateFileName);
            if (cates == null) {
                cates = new ArrayList<>();
                cates.addAll(Arrays.asList(Config.defcates));
            }
        }
        DiscoverModel.typeName(this, new CXBBeanCallBack<ResultBean<List<TypeNameBean>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<List<TypeNameBean>> listResultBean, Call call, Response response) {
                // Server categories are marked removeable with type 1 and collected only into
                // `more`; the current tabs do not change.
                if (listResultBean != null && listResultBean.data != null) {
                    for (TypeNameBean tnb : listResultBean.data) {
                        tnb.removeable = true;
                        tnb.type = 1;
                        more.add(tnb);
                    }
                }

            }

            @Override
            public void onAfter(ResultBean<List<TypeNameBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                hidePrompt();
            }
        });
        // Pages are built from the cached or default categories right away, without waiting for
        // the server response.
        initFragments();
        PermissionsHelper.requestPermissions(needPermissions, new PermissionRequest() {
            @Override
            public void onGrant(String[] permissions, int[] grantResults) {
                // The helper is created only once the permission request reports a grant; each
                // callback stops location updates.
                locationHelper = new LocationHelper(getContext(), (location, area) -> {
                    locationHelper.stopLocation();
                    // only the first fix is recorded
                    if (!isLocated) {
                        isLocated = true;
                        Constant.lng = String.valueOf(location.getLongitude());
                        Constant.lat = String.valueOf(location.getLatitude());
                        Constant.area = area;
                    }
                });
            }
        });
    }

    public final static int KEY_CATE_CHOOSE = 1;
    List<TypeNameBean> cates = new ArrayList<>();
    List<TypeNameBean> more = new ArrayList<TypeNameBean>();
    /**
     * Location, storage and phone-state permissions are requested together in one call.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.READ_PHONE_STATE
    };
    private String path;
    private String cateFileName;

    @Override
    public void rxBusObserver(RxMessage rm) {
        super.rxBusObserver(rm);
        // 102 adds and 103 removes the category carried in the message; other event types get only
        // the base handling.
        switch (rm.getRxEventType()) {
            case 102:
                addCate((TypeNameBean) rm.getMessage());
                initFragments();
                break;
            case 103:
                removeCate((TypeNameBean) rm.getMessage());
                initFragments();
                break;
        }
    }


    /**
     * Skips any category whose attrId is already present: adding attrId 5 twice leaves one entry.
     */
    protected void addCate(TypeNameBean tnb) {
        boolean needAdd = true;
        for (int i = 0; i < cates.size(); i++) {
            if (cates.get(i).attrId == tnb.attrId) {
                needAdd = false;
                break;
            }
        }
        if (needAdd)
            cates.add(tnb);
    }

    /**
     * Removes the entry or entries whose attrId matches the given category.
     */
    protected void removeCate(TypeNameBean tnb) {
        for (int i = 0; i < cates.size(); i++) {
            if (cates.get(i).attrId == tnb.attrId) {
                cates.remove(i);
            }
        }
    }

    FindPageAdapter mFindPageAdapter;

    /**
     * Writes the current categories to the cache first, so the file matches the tabs. Each call
     * builds a fresh page per category; the adapter is created once and then updated, and the view
     * pager and tab layout are bound again so the tabs show the new list.
     */
    protected void initFragments() {
        SerializeTools.serialization(path + File.separator + cateFileName, cates);
        List<Fragment> mfragments = new ArrayList<>();
        for (TypeNameBean cate : cates) {
            mfragments.add(createFrgFindPage(cate));
        }
        if (mFindPageAdapter == null) {
            mFindPageAdapter = new FindPageAdapter(getChildFragmentManager(), mfragments, cates);
        } else {
            mFindPageAdapter.notifyFragmentChange(getChildFragmentManager(), mfragments, cates);
        }
        vp_find_pages.setAdapter(mFindPageAdapter);
        tl_cate.setupWithViewPager(vp_find_pages);
    }

    /**
     * Each page receives its category as the serializable argument "cate".
     */
    protected Fragment createFrgFindPage(TypeNameBean tnb) {
        FrgFindPage ffp = new FrgFindPage();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cate", tnb);
        ffp.setArguments(bundle);
        return ffp;
    }

    /**
     * Set on the first fix so later callbacks do not overwrite Constant.
     */
    boolean isLocated = false;

    @Override
    protected void destroy() {
        super.destroy();
        // A fix that never came leaves the location client running; it goes with the page.
        if (locationHelper != null) {
            locationHelper.destory();
        }
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        tl_cate = findViewById(R.id.tl_cate);
        iv_more_cate = findViewById(R.id.iv_more_cate);
        vp_find_pages = findViewById(R.id.vp_find_pages);
        // The chooser receives the current categories as "cates" and the server list as
        // "morecates".
        iv_more_cate.setOnClickListener((v) -> {
            Helper.startActivity(getActivity(), FrgClass.class, NoTitleActivity.class, "cates", cates, "morecates", more);
        });
    }
}
