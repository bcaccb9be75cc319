/*
 * Hosts four child pages in one container and switches among them from a bottom menu of four
 * SizedTopRadioButton views, while also wiring up push messages. create inflates the layout, looks
 * up views, registers the push broadcast receiver and then builds or restores the pages; each
 * switch hides all four pages and shows the one for currentIndex. currentIndex is shared state:
 * menu clicks, RxBus event 106 and restored instance state all set it, and onSaveInstanceState
 * writes it back. RxBus event 105 toggles an unread dot, and a push broadcast opens the message
 * screen.
 */
package com.welnovo.app.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.welnovo.app.DemoIntentService;
import com.welnovo.app.DemoPushService;
import com.welnovo.app.R;
import com.welnovo.app.activity.MessageActivity;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.permissions.PermissionRequest;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;
import com.alrolio.aframe.widget.button.SizedTopRadioButton;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

public class FrgIndex extends BaseFrg {


    public FrameLayout fl_main_container;


    public SizedTopRadioButton sizedTopRadioButton1;
    public SizedTopRadioButton sizedTopRadioButton2;
    public ImageView rm_dot;
    public SizedTopRadioButton sizedTopRadioButton3;
    public RadioGroup rg_menu_base;
    private SizedTopRadioButton sizedTopRadioButton4;
    List<SizedTopRadioButton> mMenuViews = new ArrayList<>();
    /**
     * Page currently shown, normally 0 to 3 to match the tags set in initMenus; it survives
     * recreation through KEY_MENU_SELECTED_POSITION.
     */
    int currentIndex = 0;
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;
    protected FrgFind mFrgFind;
    protected FrgSearch mFrgSearch;
    protected FrgMy mFrgMy;
    protected FrgZhuanLi mFrgZl;
    /**
     * Tags under which the four pages are added, so findFragmentByTag can find them again after
     * the host is recreated.
     */
    public final static String KEY_FRG_FIND = "frgfind";
    public final static String KEY_FRG_SEARCH = "frgsearch";
    public final static String KEY_FRG_MY = "frgmy";
    public final static String KEY_FRG_ZL = "frgzl";

    public final static String KEY_MENU_SELECTED_POSITION = "MENU_SELECTED_POSITION";

    /**
     * Runtime permissions requested in onCreate; PushManager is initialised only from the grant
     * callback.
     */
    String[] perms = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    BroadcastReceiver receiver;

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        // findView must run before initFragments, because initMenus tags and collects the buttons
        // it looks up; loaddata registers the receiver that destroy later removes.
        setContentView(R.layout.frg_index);
        findView();
        loaddata();
        initFragments(savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //首次启动或者在过后申请了权限就直接启动个推sdk
        PermissionsHelper.requestPermissions(perms, new PermissionRequest() {
            @Override
            public void onGrant(String[] perms, int[] grantResults) {
                PushManager.getInstance().initialize(getContext().getApplicationContext(), DemoPushService.class);
            }
        });

        // Registered on every onCreate, whatever the permission result, unlike the initialize call
        // above.
        PushManager.getInstance().registerPushIntentService(getContext().getApplicationContext(), DemoIntentService.class);
    }


    public void loaddata() {
        initReceiver();
    }

    @Override
    public void rxBusObserver(RxMessage rm) {
        super.rxBusObserver(rm);
        switch (rm.getRxEventType()) {
            // The payload counts only if it is an Integer: 3 shows the dot, 0 or a negative value
            // hides it, and any other payload type leaves the dot unchanged.
            case 105://通知消息
                if (rm.getMessage() instanceof Integer) {
                    int msg = (int) rm.getMessage();
                    if (msg > 0) {
                        rm_dot.setVisibility(View.VISIBLE);
                    } else {
                        rm_dot.setVisibility(View.GONE);
                    }
                }
                break;
            case 106:
                // The payload is used as a position in mMenuViews, not as a tag; performClick runs
                // mOnClickListener, which switches by the button's tag, so position 2
                // (sizedTopRadioButton3, tag 3) shows mFrgMy and sets currentIndex to 3.
                currentIndex = (int) rm.getMessage();
                mMenuViews.get(currentIndex).performClick();
                break;
            default:
                break;
        }
    }

    private void initFragments(@Nullable Bundle savedInstanceState) {

        mFragmentManager = getFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // On recreation the fragment manager has already restored the pages, so they are looked up
        // by tag instead of being added a second time; a missing KEY_MENU_SELECTED_POSITION reads
        // as 0.
        if (savedInstanceState != null) {
            mFrgFind = (FrgFind) mFragmentManager.findFragmentByTag(KEY_FRG_FIND);
            mFrgSearch = (FrgSearch) mFragmentManager.findFragmentByTag(KEY_FRG_SEARCH);
            mFrgMy = (FrgMy) mFragmentManager.findFragmentByTag(KEY_FRG_MY);
            mFrgZl = (FrgZhuanLi) mFragmentManager.findFragmentByTag(KEY_FRG_ZL);
            currentIndex = savedInstanceState.getInt(KEY_MENU_SELECTED_POSITION);
        } else {
            //第一次启动，新建一些frg
            mFrgFind = new FrgFind();
            mFrgSearch = new FrgSearch();
            mFrgMy = new FrgMy();
            mFrgZl = new FrgZhuanLi();
            // All four pages go into the same container in one transaction; which one is visible
            // is decided afterwards by SwitchPage.
            mFragmentTransaction.add(R.id.fl_main_container, mFrgFind, KEY_FRG_FIND);
            mFragmentTransaction.add(R.id.fl_main_container, mFrgSearch, KEY_FRG_SEARCH);
            mFragmentTransaction.add(R.id.fl_main_container, mFrgZl, KEY_FRG_ZL);
            mFragmentTransaction.add(R.id.fl_main_container, mFrgMy, KEY_FRG_MY);
        }
        // Committed before SwitchPage opens its own transaction, so the hide and show calls there
        // act on pages already added.
        mFragmentTransaction.commit();
        initMenus();
        //根据默认的选中值显示相应的页面：选中 tag 为该页号的按钮
        for (SizedTopRadioButton view : mMenuViews) {
            // Checks only the button whose tag equals currentIndex; for example currentIndex 2
            // checks sizedTopRadioButton4.
            view.setChecked((int) view.getTag() == currentIndex);
        }
        SwitchPage(currentIndex);
    }

    /**
     * Hides every page and shows the one for i in a single transaction; an i outside 0 to 3 leaves
     * all pages hidden but is still stored in currentIndex. commitAllowingStateLoss lets the
     * switch go through even after instance state has been saved.
     */
    protected void SwitchPage(int i) {
        FragmentManager fm = getFragmentManager();//每次切换都要重新获取FragmentManager
        FragmentTransaction ft = fm.beginTransaction();//每次都要新建一个事务
        hideAll(ft);//将所有页面隐藏
        currentIndex = i;//赋新值
        switch (i) {
            case 0:
                ft.show(mFrgFind);
                break;
            case 1:
                ft.show(mFrgSearch);
                break;
            case 2:
                ft.show(mFrgZl);
                break;
            case 3:
                ft.show(mFrgMy);
                break;

            default:
                break;
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Needs all four page fields set, which initFragments does before its first SwitchPage call.
     */
    private void hideAll(FragmentTransaction ft) {
        ft.hide(mFrgFind);
        ft.hide(mFrgSearch);
        ft.hide(mFrgZl);
        ft.hide(mFrgMy);
    }

    private void initMenus() {
        // Tags are the page numbers SwitchPage uses: sizedTopRadioButton4 opens page 2 and
        // sizedTopRadioButton3 page 3, while mMenuViews keeps the buttons in name order 1, 2, 3,
        // 4.
        sizedTopRadioButton1.setTag(0);
        sizedTopRadioButton2.setTag(1);
        sizedTopRadioButton4.setTag(2);
        sizedTopRadioButton3.setTag(3);
        mMenuViews.add(sizedTopRadioButton1);
        mMenuViews.add(sizedTopRadioButton2);
        mMenuViews.add(sizedTopRadioButton3);
        mMenuViews.add(sizedTopRadioButton4);
        for (SizedTopRadioButton view : mMenuViews) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Checked state is handled by hand: every menu button is unchecked, the clicked one is
     * checked, and the page is chosen by its tag.
     */
    View.OnClickListener mOnClickListener = v -> {
        resetMenus();
        ((CompoundButton) v).setChecked(true);
        SwitchPage((int) v.getTag());
    };

    private void resetMenus() {
        for (SizedTopRadioButton view : mMenuViews) {
            view.setChecked(false);
        }
    }

    /**
     * Returns the position in mMenuViews of the button with the same view id, or 0 when none
     * matches; for example sizedTopRadioButton4 gives 3 although its tag is 2.
     */
    public int getIndex(CompoundButton rbt) {
        int index = 0;
        for (int i = 0; i < mMenuViews.size(); i++) {
            if (rbt.getId() == mMenuViews.get(i).getId()) {
                index = i;
                System.out.println("当前选中" + i);
                break;
            }
        }
        return index;
    }


    /**
     * 注册推送广播
     */
    private void initReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction("com.welnovo.app.getui");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again inside onReceive even though the filter admits only
                // this action; the RxMessage names its three target pages, and MessageActivity is
                // started with FLAG_ACTIVITY_SINGLE_TOP and a title extra.
                if (intent.getAction().equals("com.welnovo.app.getui")) {
                    //收到推送后通知消息相关页面，并打开我的消息界面
                    postRxMsg(new RxMessage<Class>(0, null, FrgHuDong.class, FrgHuiFu.class, FrgMyMsg.class));
                    Helper.startActivity(getContext(), Intent
                            .FLAG_ACTIVITY_SINGLE_TOP, FrgMyMsg.class,
                            MessageActivity.class, new Object[]{"title", "我的消息"});
                }
            }
        };
        // Registered on the context, so broadcasts arrive only while it stays registered; the
        // field keeps the instance for destroy to unregister.
        getContext().registerReceiver(receiver, f);

    }


    @Override
    protected void destroy() {
        super.destroy();
        // receiver is null only if initReceiver never ran, and Android throws
        // IllegalArgumentException when asked to unregister a receiver it never registered.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initFragments to reselect the same page after recreation.
        outState.putInt(KEY_MENU_SELECTED_POSITION, currentIndex);
    }

    private void findView() {
        fl_main_container = findViewById(R.id.fl_main_container);
        sizedTopRadioButton1 = findViewById(R.id.sizedTopRadioButton1);
        sizedTopRadioButton2 = findViewById(R.id.sizedTopRadioButton2);
        rm_dot = findViewById(R.id.rm_dot);
        sizedTopRadioButton3 = findViewById(R.id.sizedTopRadioButton3);
        rg_menu_base = findViewById(R.id.rg_menu_base);
        sizedTopRadioButton4 = findViewById(R.id.sizedTopRadioButton4);
        // The unread dot starts hidden until RxBus event 105 reports a positive count.
        rm_dot.setVisibility(View.GONE);

    }


}
