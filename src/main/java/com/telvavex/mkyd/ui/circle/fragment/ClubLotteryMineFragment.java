/*
 * Lists the user's lotteries using the base recycler fragment and ClubLotteryMinePresent. The club
 * id from the arguments reaches both the adapter and the detail route. A row click opens the
 * lottery's detail, preferring the lottery's own club id over the argument.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.telvavex.mkyd.ui.circle.adapter.ClubLotteryAdapter2;
import com.telvavex.mkyd.ui.circle.present.ClubLotteryMinePresent;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawListResponse;

/**
 * The lotteries the user takes part in ("clubId" and "isMaster" arguments); a row opens the
 * lottery's detail.
 */
public class ClubLotteryMineFragment extends BaseRecyclerFragment<ClubLotteryMinePresent, ClubLotteryAdapter2, DrawListResponse>
        implements BaseQuickAdapter.OnItemClickListener {
    private String clubId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // clubId is read before super.onActivityCreated, and generateAdapter reads clubId, so it
        // is already set if the base class builds the adapter there.
        Bundle arguments = getArguments();
        clubId = arguments == null ? null : arguments.getString("clubId");
        super.onActivityCreated(savedInstanceState);
        getAdapter().setOnItemClickListener(this);
        // The load is started only after the click listener is set.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected ClubLotteryAdapter2 generateAdapter(Context context) {
        return new ClubLotteryAdapter2(false, clubId);
    }

    @Override
    protected ClubLotteryMinePresent providePresenter(Context context) {
        return new ClubLotteryMinePresent(context, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem may give null for a position outside the data, and the click is then ignored.
        DrawListResponse draw = getAdapter().getItem(position);
        if (draw == null) {
            return;
        }
        // When draw.clubid is null the fragment's clubId is used instead. Unlike
        // ClubLotteryFragment, no isJoin extra is sent.
        ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                .withString("luckDrawerid", draw.luckDrawerid)
                .withString("clubId", draw.clubid == null ? clubId : draw.clubid)
                .navigation();
    }
}
