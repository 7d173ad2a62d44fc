/*
 * Lists the user's votes and reloads them from ClubVotePresenter.getVoteList every time the screen
 * resumes. Tapping a vote opens ClubVoteDetail. A long press records the vote's position and asks
 * the presenter to delete it, and operateVoteStatus removes that row once the presenter reports
 * success. The title's add action opens ClubVoteCreate for this screen's club.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.present.ClubVotePresenter;
import com.telvavex.mkyd.ui.circle.view.ClubVoteView;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;

/**
 * 投票: the votes the user created or joined. A vote opens its detail; a long press deletes it;
 * the title action creates a new vote in the club.
 */
@Route(path = "/app/activity/ClubVoteMain")
public class ClubVoteMainActivity extends BaseActivity<ClubVotePresenter> implements ClubVoteView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<VoteMineResponse.JoinClubVoteListEntity, BaseViewHolder> adapter;
    private String clubId;
    /**
     * Row waiting for a delete result, or -1 when none is pending. Only one is tracked: a second
     * long press before the reply replaces it.
     */
    private int deletingPosition = -1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_vote_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("投票");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_add_black) {
            @Override
            public void performAction(View view) {
                // The create screen is opened with this screen's club, not the club of any listed
                // vote.
                ARouter.getInstance().build("/app/activity/ClubVoteCreate").withString("clubId", clubId).navigation();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<VoteMineResponse.JoinClubVoteListEntity, BaseViewHolder>(R.layout.item_club_vote) {
            @Override
            protected void convert(BaseViewHolder helper, VoteMineResponse.JoinClubVoteListEntity item) {
                // The row shows the title, the joined count with "人参与", and a state. An isEnd of
                // "2" reads as ended, and any other value, including null, reads as in progress.
                helper.setText(R.id.tv_vote_title, item.voteTitle)
                        .setText(R.id.tv_vote_join, item.joinNum + "人参与")
                        .setText(R.id.tv_vote_state, "2".equals(item.isEnd) ? "已结束" : "进行中");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume fetches the first list and also shows changes made on the
        // create or detail screens after the user returns.
        mvpPresenter.getVoteList();
    }

    @Override
    protected ClubVotePresenter createPresenter() {
        return new ClubVotePresenter(this, this);
    }

    @Override
    public void voteCreateStatus(String status, String msgText) {
    }

    @Override
    public void setVoteList(List<VoteMineResponse.JoinClubVoteListEntity> data, int pageNum, boolean hasMore) {
        // The whole list is replaced each time. The empty view is shown when the data is null or
        // has no items.
        adapter.setNewData(data);
        if (data == null || data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
        }
    }

    @Override
    public void operateVoteStatus(int postion, String status) {
        // The row is removed only when the reply is a success and the recorded position still fits
        // the current list. The position argument from the presenter is not used.
        if ("load_success".equals(status) && deletingPosition >= 0 && deletingPosition < adapter.getData().size()) {
            adapter.remove(deletingPosition);
            ToastUtils.showShort("已删除");
        }
        // The pending position is cleared whatever the outcome, so a late or repeated reply
        // removes nothing.
        deletingPosition = -1;
    }

    @Override
    public void setVoteDetail(VoteDetailResponse.ClubVoteMapEntity data, String status) {
    }

    @Override
    public void setVoteResult(String status, boolean isSuccess) {
    }

    @Override
    public void setVoteUserList(List<VoteDetailUserListResponse.VoteUserInfoListEntity> userList, String msgText) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        VoteMineResponse.JoinClubVoteListEntity vote = adapter.getItem(position);
        if (vote != null) {
            ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                    .withString("voteid", vote.voteid)
                    .withString("clubId", vote.clubid == null ? clubId : vote.clubid)
                    .navigation();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        VoteMineResponse.JoinClubVoteListEntity vote = adapter.getItem(position);
        if (vote != null) {
            // The position is recorded before the request, because operateVoteStatus uses it to
            // find the row to remove.
            deletingPosition = position;
            mvpPresenter.deleteVote(vote.voteid);
        }
        // Returning true consumes the long press, even when no item was found at that position.
        return true;
    }
}
