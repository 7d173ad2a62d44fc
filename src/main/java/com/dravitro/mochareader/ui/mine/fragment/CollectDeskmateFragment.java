/*
 * Shows the user's collected shared-desk entries in a paged list and lets them act on each row:
 * join, invite, leave, kick a member, report, collect again or delete the collection. initUI
 * builds the adapter and pull-to-refresh header, then asks the presenter for the first page. The
 * presenter answers through setQueryDeskList, and further pages are requested from onLoadMore
 * while the isMore flag is true. Callbacks that need row data look it up in deskList by adapter
 * position, so deskList must stay in step with the adapter rows. Dialog confirmations call the
 * presenter or ApiUtils, and the result callbacks edit a row's member list and price in place
 * before redrawing the whole list.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.read.SpellDeskmateAdapter;
import com.telvavex.mkyd.callback.OnDialogCallBack;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.dravitro.mochareader.ui.read.presenter.impl.SpellDeskMatePresenterImpl;
import com.dravitro.mochareader.ui.read.view.SpellDeskMateView;
import com.dravitro.mochareader.ui.read.viewholder.SpellDeskmateHolder;
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
import com.dravitro.mochareader.widget.dialog.read.DeskMateCollectionDialog;
import com.dravitro.mochareader.widget.dialog.read.ExitMateDialog;
import com.dravitro.mochareader.widget.dialog.read.JoinMateDialog;
import com.dravitro.mochareader.widget.dialog.read.RemoveMateDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.MemberListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * @ClassName CollectDeskmateFragment
 * @Description 拼桌收藏的fragment
 */
public class CollectDeskmateFragment extends BaseFragment<SpellDeskMatePresenterImpl>
        implements SwipeRefreshLayout.OnRefreshListener, SpellDeskMateView, SpellDeskmateHolder.OnSpellMateClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Bound by ButterKnife to erv_deskmate; it hosts the adapter together with its progress,
     * empty, load-more, no-more and error views.
     */
    @BindView(R.id.erv_deskmate)
    EasyRecyclerView mErvDeskmate;
    /**
     * Found by id in initRefreshLayout; setQueryDeskList calls finishRefresh on it for every load
     * type, so it must be assigned before any presenter result arrives.
     */
    private RefreshLayout refreshLayout;

    /**
     * Constructed with this fragment, which implements the row click listener, so row taps arrive
     * in the listener methods further down.
     */
    private SpellDeskmateAdapter deskmateAdapter;
    /**
     * Filled by a first-page load and extended by appended pages, so click handlers can index it
     * by adapter position.
     */
    private List<QueryDeskListResponse.ListEntity> deskList = new ArrayList<>();

    /**
     * Set to "1" when a kick or exit is confirmed, but only kickClick passes it on to the
     * presenter.
     */
    private String operateType = "3";
    /**
     * Held from onAttach for jumpOtherUser and otherSpellMoreInfo, which need the host as a
     * BaseActivity.
     */
    private BaseActivity attachedActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        attachedActivity = (BaseActivity) activity;

    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_deskmate;
    }

    @Override
    protected SpellDeskMatePresenterImpl createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through
        // setQueryDeskList and the other result methods here.
        return new SpellDeskMatePresenterImpl(thisActivity, this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parentView) {
        // The adapter and refresh layout are set up before the first request, because
        // setQueryDeskList uses both as soon as the result arrives.
        initAdapter();
        initRefreshLayout(parentView);
        mvpPresenter.requestCollectOfDeskmate();
    }

    private void initRefreshLayout(View parentView) {
        refreshLayout = (RefreshLayout) parentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // A zero delay still runs the request on a later turn of this thread's message
                // loop rather than inside the refresh callback, so the presenter is checked for
                // null when it actually runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestCollectOfDeskmate();
                        }
                    }
                }, 0);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    @Override
    protected void loadData() {

    }

    private void initAdapter() {
        deskmateAdapter = new SpellDeskmateAdapter(getActivity(), this, "2");
        mErvDeskmate.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvDeskmate.setAdapterWithProgress(deskmateAdapter);
        // The no-network empty view is picked only here, from the connection state at setup time.
        if (!NetworkUtils.isConnected()) {
            mErvDeskmate.setEmptyView(R.layout.view_no_net);
        }
        // Reaching the load-more footer calls onLoadMore on this fragment.
        deskmateAdapter.setMore(R.layout.view_more, this);
        deskmateAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer immediately restores the load-more footer, so the
                // next scroll to the end calls onLoadMore again, which stops it while isMore is
                // false.
                deskmateAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        deskmateAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer both restore the load-more footer, so the
                // next scroll to the end retries through onLoadMore.
                deskmateAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                deskmateAdapter.resumeMore();
            }
        });

        mErvDeskmate.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }


    /**
     * 初始化数据
     *
     * @param list
     * @param loadType
     * @param isHasMore
     * @param msg
     */
    @Override
    public void setQueryDeskList(List<QueryDeskListResponse.ListEntity> list, int loadType,
                                 boolean isHasMore, String msg) {
        // The refresh header is closed and isMore updated first, whatever the load type. Type 1
        // replaces deskList and the adapter rows together, and the isHasMore flag alone decides
        // between that and the empty view, so a first page with isHasMore false shows the empty
        // view. Type 3 appends a page to both lists; an empty page clears isMore and stops the
        // footer. Types 2 and 4 only stop the footer.
        refreshLayout.finishRefresh();
        isMore = isHasMore;
        LData.i("loadType:" + loadType);
        switch (loadType) {
            case 1:
                if (isHasMore) {
                    // Clearing both before refilling keeps deskList index i equal to adapter row i
                    // after a reload.
                    deskmateAdapter.clear();
                    deskList.clear();
                    deskList.addAll(list);
                    deskmateAdapter.addAll(deskList);
                    deskmateAdapter.notifyDataSetChanged();
                } else {
                    mErvDeskmate.showEmpty();
                }
                break;
            case 2:
                deskmateAdapter.stopMore();
                break;
            case 3:
                if (list.size() != 0) {
                    deskList.addAll(list);
                    deskmateAdapter.addAll(list);
                    deskmateAdapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    deskmateAdapter.stopMore();
                }
                break;
            case 4:
                deskmateAdapter.stopMore();
                break;
        }
    }

    @Override
    public void modifyDeskTypeResult(boolean isSuccess, String msg, int position) {
    }

    @Override
    public void cancelDeskMateResult(boolean isSuccess, String msg, int position) {
    }

    @Override
    public void removeDeskMateResult(boolean isSuccess, BaseCurrentPrice baseCurrentPrice, int position) {
        // Only on success: members flagged as selected are dropped from that row's member list,
        // and the returned currentPrice replaces the row price as a string; on failure the row is
        // left unchanged.
        if (isSuccess) {
            List<MemberListEntity> memberList = deskList.get(position).getMemberList();
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).isSelect()) {
                    memberList.remove(i);
                }

            }
            deskList.get(position).setCurrentPrice(String.valueOf(baseCurrentPrice.currentPrice));
            deskmateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void attendFriendDeskSuccess(int position, AttendFriendDeskResponse response) {
        // Appends the current user, built from the stored headPic, nickName, sex and userid
        // values, to the row's members, then stores the price from the join response; position is
        // the one inviteAddClcik passed to attendFriendDesk.
        List<MemberListEntity> memberList = deskList.get(position).getMemberList();
        MemberListEntity memberListEntity = new MemberListEntity();
        memberListEntity.setHeadPic(SPConfig.getUserInfo(getActivity(), "headPic"));
        memberListEntity.setNickName(SPConfig.getUserInfo(getActivity(), "nickName"));
        memberListEntity.setSex(SPConfig.getUserInfo(getActivity(), "sex"));
        memberListEntity.setUserid(SPConfig.getUserInfo(getActivity(), "userid"));
        memberList.add(memberListEntity);
        deskList.get(position).setMemberList(memberList);
        deskList.get(position).setCurrentPrice(String.valueOf(response.currentPrice));
        deskmateAdapter.notifyDataSetChanged();
    }

    @Override
    public void attendFriendDeskFail(AttendFriendDeskResponse response) {

    }

    /**
     * 退出拼桌
     *
     * @param isSuccess
     * @param baseCurrentPrice
     * @param position
     */
    @Override
    public void quitDeskResult(boolean isSuccess, BaseCurrentPrice baseCurrentPrice, int position) {
        // Applies the same update as removeDeskMateResult: selected members leave the row's list
        // and the returned currentPrice becomes the row price, only when isSuccess is true.
        if (isSuccess) {
            List<MemberListEntity> memberList = deskList.get(position).getMemberList();
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).isSelect()) {
                    memberList.remove(i);
                }
            }
            deskList.get(position).setCurrentPrice(String.valueOf(baseCurrentPrice.currentPrice));
            deskmateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page only while isMore is true; otherwise the footer is
        // stopped.
        if (isMore) {
            if (mvpPresenter != null) {
                mvpPresenter.loadMoreCollectOfDeskmate();
            }
        } else {
            deskmateAdapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        // This swipe listener requests the next page, while the refresh header's listener in
        // initRefreshLayout reloads from the first page.
        mvpPresenter.loadMoreCollectOfDeskmate();
    }

    /**
     * Confirmation comes from a RemoveMateDialog showing the user's name; only on confirm is
     * modifyDesk called with the sponsor id, the user id, null and the row position.
     */
    @Override
    public void kickClick(final String sponsorId, final String userId, final int position, String userName) {//踢人事件
        final RemoveMateDialog removeMateDialog = RemoveMateDialog.getInstance(userName);
        removeMateDialog.show(getFragmentManager(), "kick");
        removeMateDialog.setDialogCallBack(new OnDialogCallBack() {
            @Override
            public void onSure() {
                operateType = "1";
                mvpPresenter.modifyDesk(operateType, sponsorId, userId, null, position);
                removeMateDialog.dismiss();


            }
        });

    }

    /**
     * The row's expiredTime is parsed as a float, and a non-numeric value throws
     * NumberFormatException. Below 6 gives the 24-hour warning, 6 up to 12 the 12-hour one, 12 up
     * to 24 the 3-hour one, and 24 or more no text. For example 8 falls in the second band and
     * shows the 12-hour warning. The final else is reached only for NaN, since every comparison
     * with NaN is false.
     */
    @Override
    public void exitMateClick(final String deskmateId, final int position) {//退出拼桌事件
        float expiredTime = Float.valueOf(deskList.get(position).getExpiredTime());
        String content = null;
        if (expiredTime < 6) {
            content = "现在退出，则在24小时内无法发起和参与其他拼同桌";
        } else if (expiredTime >= 6 && expiredTime < 12) {
            content = "现在退出，则在12小时内无法发起和参与其他拼同桌";
        } else if (expiredTime >= 12 && expiredTime < 24) {
            content = "现在退出，则在3小时内无法发起和参与其他拼同桌";
        } else if (expiredTime >= 24) {
            content = null;
        } else {
            content = "现在退出，则在12小时内无法发起和参与其他拼同桌";
        }
        final ExitMateDialog exitMateDialog = ExitMateDialog.getInstance(content);
        exitMateDialog.show(getFragmentManager(), "exitMate");
        exitMateDialog.setDialogCallBack(new OnDialogCallBack() {
            @Override
            public void onSure() {
                operateType = "1";
                mvpPresenter.quitDesk(deskmateId, position);
                exitMateDialog.dismiss();
            }
        });
    }

    /**
     * With isJessenFlag the invite screen opens with the row's sponsor, book, name, description
     * and desk ids. Otherwise a join dialog asks first, and confirming sends the row's bookid and
     * yqCode, with the result handled in attendFriendDeskSuccess.
     */
    @Override
    public void inviteAddClcik(final int position, boolean isJessenFlag, String userName, String inviteCode) {
        if (isJessenFlag) {//邀请好友加入拼桌房间
            Intent intent = new Intent(getActivity(), DeskMateInviteActivity.class);
            intent.putExtra("sponsorid", deskList.get(position).getUserid());
            intent.putExtra("bookid", deskList.get(position).getBookid());
            intent.putExtra("bookName", deskList.get(position).getBookName());
            intent.putExtra("description", deskList.get(position).getDescription());
            intent.putExtra("deskmateid", deskList.get(position).getDeskmateid());
            startActivity(intent);
        } else {//加入拼同桌

            final JoinMateDialog joinMateDialog = JoinMateDialog.getInstance(userName);
            joinMateDialog.show(getFragmentManager(), "joinMate");
            joinMateDialog.setDialogCallBack(new OnDialogCallBack() {
                @Override
                public void onSure() {
                    mvpPresenter.attendFriendDesk(deskList.get(position).getBookid(), deskList.get(position).getYqCode(), position);
                    joinMateDialog.dismiss();
                }
            });

        }
    }

    @Override
    public void moreInfoClick(int position) {//其他拼桌的更多收藏
    }

    /**
     * Only the book id is forwarded; position is not used.
     */
    @Override
    public void bookDetailItemClick(String bookId, int position) {
        Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookId);
        startActivity(intent);
    }

    @Override
    public void jumpOtherUser(String userId) {
        // The profile opens only when the tapped id differs from the stored own userid, so tapping
        // one's own entry does nothing.
        if (attachedActivity != null) {
            if(!SPConfig.getUserInfo(attachedActivity, "userid").equals(userId)){
                OtherUserInfoActivity2.startActivity(attachedActivity, userId);
            }
        }
    }

    @Override
    public void otherSpellMoreInfo(int position) {
        // The row entity is captured before the dialog opens, so collect and report act on the
        // tapped entry even if deskList changes while the dialog is shown.
        final QueryDeskListResponse.ListEntity listEntity = deskList.get(position);
        final DeskMateCollectionDialog deskMateCollectionDialog = new DeskMateCollectionDialog(getActivity());
        deskMateCollectionDialog.showDialog();
        deskMateCollectionDialog.setSelectTimeCallBackListener(new DeskMateCollectionDialog.OnItemSelectorListener() {
            @Override
            public void collect() {
                // Type "4" here matches the type deleteCollect sends when removing a collection;
                // success only shows a toast and leaves the list as it is.
                ApiUtils.addCollect(attachedActivity, SPConfig.getUserInfo(attachedActivity, "userid"), SPConfig.getUserInfo(attachedActivity, "sessionid"),
                        "4", listEntity.getDeskmateid(), new DefaultObserver<BaseResponse>(attachedActivity) {
                            @Override
                            public void onSuccess(BaseResponse data) {
                                ToastUtils.showShort("收藏成功");
                            }
                        });
            }

            @Override
            public void report() {
                ApiUtils.report(attachedActivity, listEntity.getDeskmateid(), listEntity.getUserid(), "5", "3", "", new DefaultObserver<BaseResponse>(attachedActivity) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            }
        });
    }

    @Override
    public void deleteCollect(final int position) {
        // The position is read when the user confirms, and the row is removed from both the
        // adapter and deskList.
        new PromptDialog(thisActivity, "确认删除这条收藏？", new Complete() {
            @Override
            public void confirm() {
                // Local removal happens only inside onSuccess, after the server delete, and uses
                // the same index for deskList and the adapter so the two stay aligned.
                ApiUtils.deleteCollect(thisActivity, "4", deskList.get(position).getDeskmateid(), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtils.showShort("删除成功");
                        deskList.remove(position);
                        deskmateAdapter.remove(position);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        }).show();
    }
}
