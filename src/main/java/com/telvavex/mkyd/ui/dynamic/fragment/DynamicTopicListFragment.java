/*
 * Lists dynamic topics of the kind named by the "type" argument and lets the user follow or
 * unfollow a topic from its row. A tap on the focus button records the row in clickedPosition and
 * asks the presenter to change focus on that topic id. The presenter answers through
 * setFocusState, which flips the row's focusCheck, redraws the row and posts a DynamicTopicEvent.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.event.DynamicTopicEvent;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicTopicListAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicTopicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicTopicContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;

/**
 * =======================
 * 动态话题列表
 * =======================
 */
public class DynamicTopicListFragment extends BaseRecyclerFragment<DynamicTopicPresenter, DynamicTopicListAdapter, DynamicTopicBaseResponse>
        implements BaseQuickAdapter.OnItemChildClickListener, DynamicTopicContract.View<List<DynamicTopicBaseResponse>> {
    /**
     * The row of the last focus-button tap. setFocusState reads it when the reply arrives.
     */
    private int clickedPosition;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAdapter().setOnItemChildClickListener(this);
        // Starts the first load after the child-click listener is set. The value is passed to the
        // presenter unchanged.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected DynamicTopicListAdapter generateAdapter(Context context) {
        return new DynamicTopicListAdapter(context);
    }

    @Override
    protected DynamicTopicPresenter providePresenter(Context context) {
        // Uses getArguments() without a null check, so the fragment must be created with an
        // arguments bundle.
        return new DynamicTopicPresenter(context, this, getArguments().getString("type"));
    }

    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        // Puts 10 dp, converted to pixels, between items. setPaddingEdgeSide(false) turns off that
        // space at the list's side edges.
        final SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        return itemDecoration;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_focus:
                clickedPosition = position;
                // Sends only the topic id. Whether the tap counts as a follow or an unfollow is
                // decided later from the row's current focusCheck.
                getPresenter().focusDynamicTopic(getAdapter().getData().get(position).topicId);
                break;
        }
    }

    /**
     * 设置动态话题详情
     *
     * @param response
     */
    @Override
    public void setDynamicTopicMainData(DynamicTopicMainResponse response) {
        //这里不用
    }

    /**
     * 设置关注状态
     *
     * @param isSuccess
     */
    @Override
    public void setFocusState(boolean isSuccess) {
        if (isSuccess) {
            // The reply carries only success, so the new state is the opposite of the row's
            // current focusCheck. true becomes false with the unfollow toast, and false becomes
            // true with the follow toast.
            if (getAdapter().getData().get(clickedPosition).focusCheck) {
                ToastUtils.showShort("取消关注成功");
                getAdapter().getData().get(clickedPosition).focusCheck = false;
                getAdapter().notifyItemChanged(clickedPosition);
            } else {
                ToastUtils.showShort("关注成功");
                getAdapter().getData().get(clickedPosition).focusCheck = true;
                getAdapter().notifyItemChanged(clickedPosition);
            }
            // Posted only on success, after the row is updated and redrawn.
            EventBus.getDefault().post(new DynamicTopicEvent());
        }
    }
}
