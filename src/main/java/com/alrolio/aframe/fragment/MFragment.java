/*
 * A base fragment that builds its content view once and hands the same view back on every
 * onCreateView. onCreate subscribes to RxBus messages, and onDestroy cancels tagged OkGo requests,
 * ends that subscription and clears Glide's memory cache. Lifecycle callbacks forward to empty
 * hooks that subclasses override. Prompt calls go to a DefaultPrompt built in onCreate.
 */
package com.alrolio.aframe.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.alrolio.aframe.R;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.prompt.DefaultPrompt;
import com.alrolio.aframe.prompt.IPrompt;
import com.alrolio.aframe.tools.rxbus.RxBus;
import com.alrolio.aframe.tools.rxbus.RxBusCallBack;
import com.alrolio.aframe.tools.rxbus.RxEventType;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.lzy.okgo.OkGo;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 普通的fragmnet基类
 * 注意事项：如果在fragment里面使用通用的适配器什么的
 *           那么在fragment里面，需要多次使用则不可防止，则需要在fragment中的onDestroy中对适配器数据进行清空，方便下次fragment的时候加载而不是继续加到后面
 *           这样会出现重复数据，或者自己重写adapter去实现
 */
public abstract class MFragment extends RxFragment implements RxBusCallBack,IPrompt {



    /***********
     * 上下文成员变量
     ************/
    private IPrompt mIPrompt;
    /**
     * Stays null until a subclass supplies it in create; it is then kept and reused for the life
     * of the fragment instance.
     */
    private View contextView=null;
    private LayoutInflater mInflater;
    private ViewGroup mViewGroup;
    /**
     * Makes create and the create listeners run only once per instance, even when the view is
     * rebuilt.
     */
    private Boolean created=false;
    private ArrayList<OnFragmentCreateListener> onFragmentCreateListeners;

    /**
     * Depends on the inflater and container that onCreateView stores, so call it only from create
     * or later. attachToRoot is false, so the view is returned to the framework rather than added
     * here.
     */
    public void setContentView(int contextviewId) {
        contextView=mInflater.inflate(contextviewId,mViewGroup,false);
    }
    public void setContextView(View contextview) {
        this.contextView = contextview;
    }
    public View getContextView() {
        return contextView;
    }

    public MFragment(){
        contextView=null;
        created=false;
        onFragmentCreateListeners=new ArrayList<>();
    }
    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**************
     *初始化Fragment相关
     ************/

    protected abstract void create(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置有菜单
        setHasOptionsMenu(true);
        initCreate(savedInstanceState);
        // A message with null receivers reaches every subscribed fragment. Otherwise it is
        // delivered only when its receivers array holds this fragment's exact runtime class, since
        // Class equality ignores subclasses. Delivery happens on the main thread.
        subscription = com.alrolio.aframe.tools.rxbus.RxBus.getInstance().toObserverable(RxMessage.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rxMessage -> {
            if (rxMessage.getReceivers() != null) {
                if (Arrays.asList(rxMessage.getReceivers()).contains(getClass())) {
                    rxBusObserver(rxMessage);
                }
            } else {
                rxBusObserver(rxMessage);
            }
        });
        // showPrompt and hidePrompt check this for null and do nothing before it is set.
        mIPrompt=new DefaultPrompt(getContext());
    }
    protected void initCreate(Bundle savedInstanceState){

    }

    /**********
     *  公共方法
     *********/

    /**
     * 设置toolbar，子类按需重写
     */
    public void setToolBar(BaseActivity baseActivity,AppBarLayout appBar){

    }
    /**
     * 添加fragmnet创建完成回调
     * @param onCreate
     */
    public void addOnFragmentCreateListener(OnFragmentCreateListener onCreate){
        // Duplicates are kept and each copy is called. A listener added after the first
        // onCreateView is never called.
        onFragmentCreateListeners.add(onCreate);
    }

    /**
     * 移除回调
     */
    public void removeOnFragmentCreateListener(OnFragmentCreateListener onCreate){
        // Removes only the first matching entry.
        onFragmentCreateListeners.remove(onCreate);
    }



    /***********
     * 创建fragmnet的时候返回view等什么的
     *********/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater=inflater;
        mViewGroup=container;
        // On the first pass, create runs and then each listener is notified. Later passes skip
        // both and return the stored view.
        if(!created) {
            created=true;
            create(savedInstanceState);
            //回调监听
            for(OnFragmentCreateListener listener:onFragmentCreateListeners){
                listener.onFragmentCreateListener(this);
            }
        }
        // A view that still has a parent cannot be added to a new one, so it is detached from the
        // old container first. This requires create to have set contextView.
        if(contextView.getParent() !=null && contextView.getParent() instanceof ViewGroup) {
            ((ViewGroup)contextView.getParent()).removeView(contextView);
        }
        return contextView;
    }


    public <T extends View> T findViewById(int id) {
        // The cast is unchecked. Before a content view is set, this returns null.
        return contextView == null ? null : (T) contextView.findViewById(id);
    }
    /**
     * RxBus事件
     */
    public Subscription subscription;
    public void postRxMsg(RxMessage rxMessage) {
        RxBus.getInstance().post(rxMessage);
    }




    /******************
     *Activity生命周期
     ****************/
    @Override
    public void onStart() {
        super.onStart();
        start();
    }
    protected void start(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs the cleanup hook after the framework's own onDestroy.
        destroy();
    }
    protected void destroy(){
        //移除请求
        OkGo.getInstance().cancelTag(this);
        //rxbus取消注册
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        //图片加载框架取消
        if (Util.isOnMainThread()) {
            // Glide's memory is cleared only on the main thread; on other threads the step is
            // skipped.
            Glide.get(getContext()).clearMemory();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }
    protected void pause(){

    }
    @Override
    public void onResume() {
        super.onResume();
        resume();
    }
    protected void resume(){

    }
    @Override
    public void onStop() {
        super.onStop();
        stop();
    }
    protected void stop(){

    }

    public void newIntent(Intent intent){

    }
    /*****************
     * 无用的方法，返回false，不做更多处理
     * ***************/
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // This and the key methods below return false, meaning the event is not handled;
        // subclasses override them to take events.
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }
    /**
     * 检查键盘快捷键
     */
    @SuppressLint("NewApi")
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return false;
    }
    /**
     * 当手机键盘事件发生时进行处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    public void finish() {
        // The host can be null once the fragment is detached, so finishing is skipped then.
        if (getActivity()!=null) {
            getActivity().finish();
        }
    }
    /**
     * 清除视图
     */
    public void clearView() {
        if (contextView!=null) {
            ViewParent parent=contextView.getParent();
            // removeAllViewsInLayout clears every child of the parent, not only this fragment's
            // view.
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeAllViewsInLayout();
            }
        }
    }

    /**
     * rxBus回调方法
     * @param rm
     */
    @Override
    public void rxBusObserver(RxMessage rm){
        // Only FINISH is acted on, and it closes the host activity; every other event type is
        // ignored.
        switch (rm.getRxEventType()) {
            case RxEventType.FINISH:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * rxBus销毁注册的委托
     * @param subscription
     */
    @Override
    public void rxBusObserverDestroy(Subscription subscription){
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    /**
     * 移除fragment
     * @param fragment
     */
    protected void removeFragment(MFragment fragment){
        // Uses the host activity's support manager, so any fragment can be passed in, not only
        // this one. commit schedules the removal rather than running it at once.
        FragmentActivity parent = getActivity();
        FragmentManager supportFragmentManager = parent.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showPrompt(CharSequence charSequence) {
        if(mIPrompt!=null){
            mIPrompt.showPrompt(charSequence);
        }
    }

    @Override
    public void showPrompt(@StringRes int resId) {
        showPrompt(getString(resId));
    }

    @Override
    public void showPrompt() {
        // With no text given, the prompt shows the loading string.
        showPrompt(getString(R.string.prompt_loading)); //默认是正在加载
    }

    @Override
    public void hidePrompt() {
        if(mIPrompt!=null){
            mIPrompt.hidePrompt();
        }
    }

    @Override
    public void errorPrompt() {
        mIPrompt.errorPrompt();
    }

    @Override
    public void errorPrompt(CharSequence charSequence) {
        mIPrompt.errorPrompt(charSequence);
    }

    @Override
    public void errorPrompt(@StringRes int errId) {
        mIPrompt.errorPrompt(errId);
    }


    /**
     * page创建监听
     */
    public static interface OnFragmentCreateListener {
        public void onFragmentCreateListener(MFragment mFragment);
    }

}
