/*
 * Builds the fragment's view from a layout, binds views, creates the presenter and holds back the
 * first data load until the view exists and the page is visible. onActivityCreated and
 * setUserVisibleHint both call loadDataIfVisible, and two flags there decide whether loadData
 * runs. onDestroyView clears those flags and releases handler messages, the presenter and the
 * bindings, so a rebuilt view goes through the same cycle.
 */
package com.dravitro.baselibrary.basemvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments. onCreateView inflates getLayout, binds the ButterKnife views of
 * getFragment, creates the presenter and calls initUI. loadData runs once per view, as soon as the
 * view exists and the fragment is visible to the user (a pager page runs it when it is selected).
 * The presenter is detached when the view is destroyed.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {

    protected P mvpPresenter;
    protected RxAppCompatActivity thisActivity;
    /**
     * Made without a looper argument, so handleMsg runs on the looper of the thread that
     * constructs the fragment.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };
    /**
     * The child page shown now, for fragments that hold pages.
     */
    protected Fragment curFragment;
    /**
     * Whether the list in this fragment has another page; list fragments store it from each
     * response.
     */
    protected boolean isMore = true;
    protected boolean isViewCreated;
    /**
     * Set once loadData has run for this view; clearing it makes the next time the fragment is
     * shown load again.
     */
    protected boolean isLoadDataCompleted;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not an RxAppCompatActivity.
        thisActivity = (RxAppCompatActivity) getActivity();
        View view = inflater.inflate(getLayout(), container, false);
        // Binding runs before createPresenter and initUI, so both can already use the bound views.
        unbinder = ButterKnife.bind(getFragment(), view);
        mvpPresenter = createPresenter();
        initUI(savedInstanceState, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Outside a pager the visible hint defaults to true, so loading starts here. An off-screen
        // pager page waits for setUserVisibleHint(true).
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists. isViewCreated is still false then, so the load
        // waits for onActivityCreated.
        loadDataIfVisible();
    }

    private void loadDataIfVisible() {
        if (isViewCreated && getUserVisibleHint() && !isLoadDataCompleted) {
            // The flag is set before loadData, so a hint change raised inside loadData cannot
            // start a second load.
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Reset so that a view rebuilt later loads its data again.
        isLoadDataCompleted = false;
        // Drops pending messages so handleMsg never runs against views that are about to be
        // unbound.
        handler.removeCallbacksAndMessages(null);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the system dimension by name. If it is missing, resId is 0 and the height
        // returned is 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    protected void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Messages sent to handler arrive here.
     */
    protected void handleMsg(Message msg) {
    }

    protected abstract Fragment getFragment();

    protected abstract int getLayout();

    protected abstract void initUI(Bundle savedInstanceState, View view);

    protected abstract void loadData();

    protected abstract P createPresenter();
}
