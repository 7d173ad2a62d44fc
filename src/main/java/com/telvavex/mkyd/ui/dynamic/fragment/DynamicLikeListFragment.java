/*
 * Shows the users who liked one dynamic, whose id comes from the "dynamicId" argument, and lets
 * the viewer open a user's profile or follow and unfollow that user from a row. The list is loaded
 * through the base recycler fragment's presenter. Follow taps go through a second presenter,
 * created in providePresenter, that calls back into this fragment as its FansView. The tapped row
 * is kept in clickedPosition so the reply can update that row's userFocusStatus and redraw it.
 * Focus changes made elsewhere arrive as DeleteMemberEvent posts and patch the matching row by
 * user id. EventBus registration in onActivityCreated is paired with unregistration in
 * onDestroyView.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.util.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DeleteMemberEvent;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicLikeDetailListAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicLikeListDetailPresenter;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicLikeUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

/**
 * =======================
 * 动态点赞人列表
 * =======================
 */
public class DynamicLikeListFragment extends BaseRecyclerFragment<DynamicLikeListDetailPresenter, DynamicLikeDetailListAdapter, DynamicLikeUserListResponse.UserInfoListEntity>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, FansView {
    /**
     * Handles only follow and unfollow requests for this list. Its FansView callbacks are the
     * setAddFocus and setRemoveFocus methods below. It is detached in onDestroyView.
     */
    private FansPresenter fansPresenter;
    /**
     * Row of the last follow-button tap that passed the double-click check. The follow and
     * unfollow callbacks update whichever row this holds when the reply arrives.
     */
    private int clickedPosition;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAdapter().setOnItemChildClickListener(this);
        getAdapter().setOnItemClickListener(this);
        // Starts the first load of the like list after both click listeners are set. The value is
        // passed to the presenter unchanged.
        getPresenter().onRefreshData(256);
        // Must stay paired with the unregister call in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected DynamicLikeListDetailPresenter providePresenter(Context context) {
        // Casts the context to RxAppCompatActivity, so the hosting activity must be one, or this
        // throws ClassCastException.
        fansPresenter = new FansPresenter((RxAppCompatActivity) context);
        fansPresenter.attachView(this);
        // Uses getArguments() without a null check, so the fragment must be created with an
        // arguments bundle.
        return new DynamicLikeListDetailPresenter(context, this, getArguments().getString("dynamicId"));
    }

    @Override
    protected DynamicLikeDetailListAdapter generateAdapter(Context context) {
        return new DynamicLikeDetailListAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere on a row opens that user's profile, as the avatar tap does.
        OtherUserInfoActivity.startActivity(getContext(), getAdapter().getData().get(position).userid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_state:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Set after the double-click check, so a suppressed tap does not move the
                    // target row.
                    clickedPosition = position;
                    // A status of "0" sends "add", and "1" or "2" sends "remove". Any other status
                    // still updates clickedPosition but sends no request.
                    if ("0".equals(getAdapter().getData().get(position).userFocusStatus)) {
                        fansPresenter.operateFocus("1", getAdapter().getData().get(position).userid, "add");
                    } else if (getAdapter().getData().get(position).userFocusStatus.equals("2") || getAdapter().getData().get(position).userFocusStatus.equals("1")) {
                        fansPresenter.operateFocus("1", getAdapter().getData().get(position).userid, "remove");
                    }
                }
                break;
            case R.id.img_head:
                OtherUserInfoActivity.startActivity(getContext(), getAdapter().getData().get(position).userid);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> data, int pageTotal, boolean isTotal) {
        //关注人列表，这里不用
    }

    /**
     * 关注
     *
     * @param data
     * @param success
     */
    @Override
    public void setAddFocus(OperateFocusResponse data, boolean success) {
        if (success) {
            // Takes the new status from the server reply rather than setting a fixed value, then
            // redraws only that row.
            getAdapter().getData().get(clickedPosition).userFocusStatus = data.userFocusStatus;
            getAdapter().notifyItemChanged(clickedPosition);
            ToastUtils.showShort("关注成功");
        }
    }

    /**
     * 取消关注
     *
     * @param data
     * @param success
     */
    @Override
    public void setRemoveFocus(BaseResponse data, boolean success) {
        if (success) {
            // The unfollow reply carries no status, so the row is set back to "0", the value that
            // makes the next tap send "add".
            getAdapter().getData().get(clickedPosition).userFocusStatus = "0";
            getAdapter().notifyItemChanged(clickedPosition);
            ToastUtils.showShort("取消关注成功");
        }
    }

    /**
     * Runs on the main thread, so the adapter can be changed and redrawn directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在那个线程执行
    public void onDeleteMemberEventBus(DeleteMemberEvent event) {
        // Acts only on focus events. Other tags on the same event type are ignored.
        if (event.getTag().equals(DeleteMemberEvent.TAG_FOCUS)) {
            updateFocusStatus(event.getMemberId(), event.getFocusStatus());
        }
    }

    /**
     * Scans the rows by user id, then updates and redraws only the first match. If the user is not
     * in the list, nothing changes.
     */
    private void updateFocusStatus(String memberId, String focusStatus) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).userid.equals(memberId)) {
                getAdapter().getData().get(i).userFocusStatus = focusStatus;
                getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
    }
}
