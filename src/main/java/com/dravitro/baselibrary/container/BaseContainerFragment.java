/*
 * Wraps a subclass's content in a shared frame with a loading, error and empty overlay, switches
 * between content and overlay by visibility, and creates its presenter lazily. onCreateView
 * inflates the frame, routes taps on the overlay's error panel to onReloadData, hides the overlay,
 * then lets the subclass build its content inside mContentContainer. The show methods, called by
 * the presenter through the view contract, toggle mContentContainer and the overlay as a pair and
 * do nothing while the fragment is not added. The presenter is created on the first getPresenter
 * call and told to destroy itself when the view is torn down. The child-fragment helpers all go
 * through the child fragment manager.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseContainerFragment<P extends BaseContract.Presenter> extends RxFragment implements BaseContract.View, IBaseState, LoadingOrEmptyLayout.OnReloadClickListener {
    /**
     * Taken from the inflater in onCreateView, so it is null before then, and getPresenter hands
     * it to providePresenter.
     */
    protected Context mContext;
    /**
     * Created on demand by getPresenter and not cleared in onDestroyView, so after a view rebuild
     * getPresenter returns the same instance.
     */
    private P presenter;

    /**
     * 加载布局
     */
    protected LoadingOrEmptyLayout mLoadingOrEmptyLayout;
    /**
     * 内容项布局父容器
     */
    protected ViewGroup mRootContainer;
    /**
     * 内容项布局
     */
    protected ViewGroup mContentContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = inflater.getContext();
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View rootLayout = inflater.inflate(R.layout.frg_base_container, container, false);
        mRootContainer = rootLayout.findViewById(R.id.layout_base_root);
        mContentContainer = rootLayout.findViewById(R.id.layout_base_content);
        mLoadingOrEmptyLayout = rootLayout.findViewById(R.id.layout_base_loading_empty);
        // Taps on the overlay's error panel reach onReload, which forwards to the overridable
        // onReloadData.
        mLoadingOrEmptyLayout.setOnReloadClickListener(this);
        // 初始隐藏
        mLoadingOrEmptyLayout.setVisibility(View.GONE);

        // 由子类复写
        onCreateContentView(inflater, mContentContainer);
        // The view returned by onCreateContentView is not used, so a subclass must attach its
        // content to mContentContainer itself; BaseRecyclerFragment does this by inflating with
        // attachToRoot true.
        return rootLayout;
    }

    /**
     * 创建内容视图
     *
     * @param inflater  Inflater
     * @param container 容器
     * @return contentView
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 当前Fragment可见执行
     */
    protected void onUserVisibleHint() {
    }

    /**
     * 当加载状态为错误状态时，点击重新加载按钮回调
     */
    protected void onReloadData() {
    }

    /**
     * 显示加载中(数据正加载中)
     */
    @Override
    public void showLoadingLayout() {
        // Fragment依附于Activity才回调
        if (!isAdded()) {
            // Calls that arrive while the fragment is not added, such as a late async result, are
            // dropped instead of touching the views.
            return;
        }

        // Content and overlay are toggled together, so exactly one of them is visible after any
        // show method runs.
        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showLoadingLayout();
    }

    /**
     * 显示加载出错(网络出错)
     */
    @Override
    public void showNetErrorLayout() {
        // Fragment依附于Activity才回调
        if (!isAdded()) {
            return;
        }

        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showNetErrorLayout();
    }


    /**
     * 显示空数据
     */
    @Override
    public void showEmptyDataLayout() {
        // Fragment依附于Activity才回调
        if (!isAdded()) {
            return;
        }
        // The isAdded check above matters here because getString needs an attached fragment; the
        // String overload repeats the check for direct callers.
        showEmptyDataLayout(getString(R.string.error_empty_data));
    }

    /**
     * 显示空数据
     *
     * @param message 空数据消息
     */
    @Override
    public void showEmptyDataLayout(String message) {
        // Fragment依附于Activity才回调
        if (!isAdded()) {
            return;
        }

        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showEmptyDataLayout(message);
    }

    /**
     * 显示内容项布局
     */
    @Override
    public void showContentLayout() {
        // Fragment依附于Activity才回调
        if (!isAdded()) {
            return;
        }

        mContentContainer.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.setVisibility(View.GONE);
        // Also hides every inner panel of the overlay, so none of them is left visible when the
        // overlay is shown again.
        mLoadingOrEmptyLayout.showContentLayout();
    }

    /**
     * 设置内容项布局背景
     *
     * @param color 颜色
     */
    public void setBackgroundColor(int color) {
        // Colors only the content container; the overlay keeps its own background.
        mContentContainer.setBackgroundColor(color);
    }

    /**
     * 设置状态内容的高度
     *
     * @param height 高度
     */
    public void setStateViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mLoadingOrEmptyLayout.getLayoutParams();
        layoutParams.height = height;
        // Reassigning the params makes the overlay lay out again at the new height; this must run
        // after onCreateView, since the overlay is null before then.
        mLoadingOrEmptyLayout.setLayoutParams(layoutParams);
    }

    /**
     * 替换空数据布局
     *
     * @param layoutId 布局Id
     */
    public void replaceEmptyDataLayout(int layoutId) {
        // Inflated with a null parent, so layout attributes on the layout's root are dropped;
        // placement comes from the gravity argument, which is TOP here.
        View emptyRootView = LayoutInflater.from(mContext).inflate(layoutId, null);
        replaceEmptyDataLayout(emptyRootView, Gravity.TOP);
    }

    /**
     * 替换空数据布局
     *
     * @param emptyRootView 根布局
     * @param gravity       布局位置
     */
    public void replaceEmptyDataLayout(View emptyRootView, int gravity) {
        mLoadingOrEmptyLayout.replaceEmptyDataLayout(emptyRootView, gravity);
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showErrorToast(Throwable error) {
        // Only an ErrorException produces a toast: CUSTOM shows its own message, NETWORK and
        // SYSTEM map to fixed string resources, and any other Throwable shows nothing.
        if (error instanceof ErrorException) {
            switch (((ErrorException) error).error) {
                case CUSTOM:
                    ToastUtils.showShort(((ErrorException) error).message);
                    break;
                case NETWORK:
                    ToastUtils.showShort(R.string.error_network_connect);
                    break;
                case SYSTEM:
                    ToastUtils.showShort(R.string.error_system);
                    break;
            }
        }
    }

    protected P getPresenter() {
        // A first call made after onCreateView passes the real context, while a call made before
        // it passes null to providePresenter.
        if (null == presenter) {
            presenter = providePresenter(mContext);
        }
        return presenter;
    }

    /**
     * 提供Presenter
     *
     * @param context 上下文
     * @return Presenter
     */
    protected abstract P providePresenter(Context context);

    @Override
    public void onReload() {
        onReloadData();
    }

    /**
     * No-op by default; onDestroyView calls it after destroying the presenter, so a subclass can
     * clear view-bound state here.
     */
    @Override
    public void reset() {
    }

    @Override
    public void update() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same fixed page name to analytics, paired with the onPageEnd
        // call in onPause.
        MobclickAgent.onPageStart("BaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checks the field directly rather than calling getPresenter, so no presenter is created
        // just to be destroyed.
        if (null != presenter) {
            presenter.onDestroy();
        }
        // 重置
        reset();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers the hook; in a pager this can arrive before
        // onCreateView, so the hook must cope with null views.
        if (isVisibleToUser) {
            onUserVisibleHint();
        }
    }

    /**
     * 跳转到指定Activity
     *
     * @param clazz Activity
     */
    protected void jumpToActivity(Class clazz) {
        // Starts the activity from mContext with a bare intent that carries no extras or flags.
        startActivity(new Intent(mContext, clazz));
    }

    /**
     * 显示Fragment
     *
     * @param show 要显示的Fragment
     */
    protected void showFragment(Fragment show) {
        // These helpers use getChildFragmentManager, so the fragments are nested under this one
        // and container ids must belong to this fragment's view.
        FragmentUtil.showFragment(getChildFragmentManager(), show);
    }

    /**
     * 隐藏Fragment
     *
     * @param hide 要隐藏的Fragment
     */
    protected void hideFragment(Fragment hide) {
        FragmentUtil.hideFragment(getChildFragmentManager(), hide);
    }

    /**
     * 替换Fragment
     *
     * @param containerViewId 容器
     * @param fragment        替换的Fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentUtil.replaceFragment(getChildFragmentManager(), containerViewId, fragment);
    }

    /**
     * 添加Fragment
     *
     * @param containerViewId 容器
     * @param fragment        添加的Fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentUtil.addFragment(getChildFragmentManager(), containerViewId, fragment);
    }
}
