/*
 * Shows a paged, pull-to-refresh list of shared reading desks and turns taps on each row into
 * presenter calls (kick, exit, join, cancel, switch publicity) or direct API calls (report,
 * collect), then patches the local rows when results return. The seven filter fields, filled only
 * by a sort event, feed every query. Answers arrive in setQueryDeskList with a mode number that
 * decides whether rows are replaced, cleared, appended or paging just stops. Row callbacks pass an
 * adapter position that indexes deskList, so both lists must keep the same order. EventBus
 * registration starts in initUI and ends in onDestroy.
 */
package com.dravitro.mochareader.ui.read.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.read.SpellDeskmateAdapter;
import com.telvavex.mkyd.callback.OnDialogCallBack;
import com.telvavex.mkyd.event.DeskMateSuccessEvent;
import com.dravitro.mochareader.event.QueryDeskEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.dravitro.mochareader.ui.read.activity.DeskMateSortActivity;
import com.dravitro.mochareader.ui.read.presenter.impl.SpellDeskMatePresenterImpl;
import com.dravitro.mochareader.ui.read.view.SpellDeskMateView;
import com.dravitro.mochareader.ui.read.viewholder.SpellDeskmateHolder;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.dravitro.mochareader.widget.dialog.read.CancelMateDialog;
import com.dravitro.mochareader.widget.dialog.read.DeskMateMoreDialog;
import com.dravitro.mochareader.widget.dialog.read.ExitMateDialog;
import com.dravitro.mochareader.widget.dialog.read.JoinMateDialog;
import com.dravitro.mochareader.widget.dialog.read.MateStatusDialog;
import com.dravitro.mochareader.widget.dialog.read.RemoveMateDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.MemberListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class SpellDeskmateFragment extends
        BaseParallaxFragment<SpellDeskMatePresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, SpellDeskMateView,
        SpellDeskmateHolder.OnSpellMateClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.erv_deskmate)
    EasyRecyclerView mErvDeskmate;

    // 排序section
    private String voiceType;
    /**
     * Filter values stay null until deskMateSortEvent sets them, and then persist for every later
     * query, pull and page.
     */
    private String typeId;
    private String sex;
    private String startAge;
    private String endAge;
    private String tag;
    private String deskmateTime;
    /**
     * Set just before each confirmed action: "1" for kick and exit, "2" for cancel, "3" for a
     * status change; the initial value is only a starting default.
     */
    private String operationType = "3";
    /**
     * Status sent with operation "3": "2" when the desk was public when the menu opened, "1" when
     * it was private.
     */
    private String mateStatus = "2";
    /**
     * Filled from the "data" argument in initUI; requestData is the only query that forwards it,
     * while pulls, sort and success events send an empty string.
     */
    private String argumentData = "";
    private RefreshLayout refreshLayout;
    private SpellDeskmateAdapter adapter;
    private DeskMateMoreDialog moreDialog;
    /**
     * Copied from each response and forced to false when an appended page comes back empty;
     * onLoadMore checks it before asking for another page.
     */
    private boolean hasMore;
    /**
     * Backing list that position-based callbacks read and edit. Only a full refresh (mode 1), an
     * appended page (mode 3) and cancelDeskMateResult change its size.
     */
    private List<QueryDeskListResponse.ListEntity> deskList = new ArrayList();
    private MessageMoreDialog messageMoreDialog;
    /**
     * Row picked in otherSpellMoreInfo; report and collect read it, so they need that call to have
     * happened first.
     */
    private QueryDeskListResponse.ListEntity selectedEntity;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    /**
     * Set in onAttach; jumpOtherUser returns early while it is still null.
     */
    private BaseActivity activity;
    /**
     * Compared with ListEntity.getPublicity to decide which way the publicity toggle goes.
     */
    private static final String PUBLICITY_PUBLIC="1";//公开
    private static final String PUBLICITY_PRIVATE="2";//私密


    /**
     * The cast means the fragment can only attach to a BaseActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    public SpellDeskmateFragment() {

    }


    /**
     * Stores the value under the "data" key, which initUI reads back into argumentData.
     */
    public static SpellDeskmateFragment newInstance(String data) {
        SpellDeskmateFragment fragment = new SpellDeskmateFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_spell_deskmate;
    }


    /**
     * Asks the presenter for the locally held desk list, then reads the arguments and builds the
     * adapter and refresh layout. EventBus throws if the same subscriber registers twice, so this
     * must run once per instance; onDestroy pairs it with unregister.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View mRootView) {
        mvpPresenter.getLocalDeskList();
        Bundle arg = getArguments();
        if (arg != null) {
            argumentData = arg.getString("data");
            LogUtils.i("zjz", "data=" + argumentData);
        }
        EventBus.getDefault().register(this);
        initAdapter();
        initRefreshLayout(mRootView);
        messageMoreDialog = new MessageMoreDialog(thisActivity);
        messageMoreDialog.setClickMessageMoreListener(this);

    }

    /**
     * Sends a query with argumentData, then starts the header animation after 100 ms, but only
     * when the layout is idle, so a refresh already in progress is left alone.
     */
    public void requestData() {
        mvpPresenter.requestQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, argumentData);
        if (null != refreshLayout && refreshLayout.getState() == RefreshState.None) {
            refreshLayout.autoRefresh(100);
        }
    }


    /**
     * Scrolls to the first row, then triggers an idle-only auto refresh; the listener set in
     * initRefreshLayout then issues the query.
     */
    public void refreshData() {
        if (mErvDeskmate != null) {
            mErvDeskmate.scrollToPosition(0);
        }

        if (null != refreshLayout && refreshLayout.getState() == RefreshState.None) {
            refreshLayout.autoRefresh(100);
        }
    }

    /**
     * 设置主动刷新监听器
     *
     * @param rootView
     */
    private void initRefreshLayout(View rootView) {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Each pull-down re-queries with the current filters and an empty data string, so
        // argumentData is not reapplied on a pull.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mvpPresenter != null) {
                    mvpPresenter.requestQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, "");
                }
            }
        });
        //设置 Header
        refreshLayout.setHeaderHeight(60);
    }

    private void initAdapter() {
        adapter = new SpellDeskmateAdapter(getActivity(), this, "1");
        mErvDeskmate.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvDeskmate.setAdapterWithProgress(adapter);
        // The load-more footer calls onLoadMore on this fragment each time it is reached.
        adapter.setMore(R.layout.view_more, this);
        // When the no-more footer appears, resumeMore re-arms loading, so reaching the footer
        // again calls onLoadMore, which stops again while hasMore is false.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // Showing or tapping the error footer also re-arms load more, so the next scroll to the
        // end retries the page.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mErvDeskmate.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }


    /**
     * Queries with the given data instead of argumentData and does not touch the refresh layout,
     * so no header animation shows; the result still comes back through setQueryDeskList. The null
     * check lets it be called before the presenter exists.
     */
    public void refreshDataByNoticeAttrs(String data) {
        if (mvpPresenter != null) {
            mvpPresenter.requestQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, data);
        }
    }

    @Override
    protected SpellDeskMatePresenterImpl createPresenter() {
        return new SpellDeskMatePresenterImpl(thisActivity, this);
    }

    /**
     * The SwipeRefreshLayout callback does nothing; refreshing is driven by the listener set in
     * initRefreshLayout.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void scrollHeader(int scroll) {

    }


    @Override
    protected void initValues() {

    }

    @Override
    protected void setupAdapter() {

    }

    @Override
    protected void loadData() {


    }


    /**
     * Filters can only change through deskMateSortEvent, which stores them and re-queries.
     */
    @OnClick({R.id.iv_read_sort})
    public void onSortClick() {
        jumpToActivity(DeskMateSortActivity.class);
    }


    /**
     * Stops the header first, whatever the mode. Modes: 1 replaces deskList and the adapter with
     * data; 2 stops paging and empties the adapter only; 3 appends a non-empty page to both lists
     * or ends paging; 4 only stops paging. Example: mode 1 with 10 rows and then mode 3 with 10
     * rows gives 20 rows, and positions 10 to 19 index the new page.
     */
    @Override
    public void setQueryDeskList(List<QueryDeskListResponse.ListEntity> data, int tag, boolean hasMore, String private_boolean1) {
        refreshLayout.finishRefresh();
        this.hasMore = hasMore;
        // The info line is filled only while it is blank, so the first non-empty text sticks and
        // later responses do not replace it.
        if (!TextUtils.isEmpty(private_boolean1)) {
            if (TextUtils.isEmpty(mTvInfo.getText().toString())) {
                mTvInfo.setText(private_boolean1);
            }
        }
        // Switches on the int parameter tag, which hides the tag filter field inside this method.
        switch (tag) {
            case 1:
                adapter.clear();
                deskList.clear();
                deskList.addAll(data);
                adapter.addAll(deskList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.stopMore();
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (data.size() != 0) {
                    deskList.addAll(data);
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    this.hasMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    //修改桌类型回调  以及开启、不开启私密拼桌回调
    @Override
    public void modifyDeskTypeResult(boolean result, String message, int position) {
        if (result) {
            QueryDeskListResponse.ListEntity listEntity = deskList.get(position);
            String publicityNum = listEntity.getPublicity();
            if (PUBLICITY_PUBLIC.equals(publicityNum)) {//公开的
                listEntity.setPublicity(PUBLICITY_PRIVATE);
                ToastUtil.showToast(getActivity(), "改成私密拼同桌成功");
            } else {//私密的
                listEntity.setPublicity(PUBLICITY_PUBLIC);
            }

        }
    }

    /**
     * Removes the same index from deskList and the adapter so positions stay aligned; every row
     * after it moves up by one.
     */
    @Override
    public void cancelDeskMateResult(boolean result, String message, int position) {
        if (result) {
            deskList.remove(position);
            adapter.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the members flagged isSelect from the row, then stores the price returned by the
     * server as a string before redrawing.
     */
    @Override
    public void removeDeskMateResult(boolean result, BaseCurrentPrice baseCurrentPrice, int position) {
        if (result) {
            List<MemberListEntity> memberList = deskList.get(position).getMemberList();
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).isSelect()) {
                    memberList.remove(i);
                }
            }
            deskList.get(position).setCurrentPrice(String.valueOf(baseCurrentPrice.currentPrice));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a member for the current user from stored profile values (head picture, nickname,
     * sex, user id), appends it to the joined row, and stores the new price from the response.
     */
    @Override
    public void attendFriendDeskSuccess(int position, AttendFriendDeskResponse model) {

        List<MemberListEntity> memberList = deskList.get(position).getMemberList();
        MemberListEntity memberListEntity = new MemberListEntity();
        memberListEntity.setHeadPic(SPConfig.getUserInfo(getActivity(), "headPic"));
        memberListEntity.setNickName(SPConfig.getUserInfo(getActivity(), "nickName"));
        memberListEntity.setSex(SPConfig.getUserInfo(getActivity(), "sex"));
        memberListEntity.setUserid(SPConfig.getUserInfo(getActivity(), "userid"));
        memberList.add(memberListEntity);
        deskList.get(position).setMemberList(memberList);
        deskList.get(position).setCurrentPrice(String.valueOf(model.currentPrice));
        adapter.notifyDataSetChanged();
    }

    /**
     * Only codes 107 and 117 show a toast, with getRemainTime placed into the %s slot; any other
     * failure code is silent.
     */
    @Override
    public void attendFriendDeskFail(AttendFriendDeskResponse response) {
        int code = response.getCode();
        if (code == 107 || code == 117) {
            ToastUtil.showToast(getActivity(), String.format("\u7531\u4e8e\u5148\u524d\u9000\u51fa\u62fc\u540c\u684c\uff0c\u60a8\u6682\u65f6\u65e0\u6cd5\u52a0\u5165\uff0c\u8fd8\u9700\u7b49\u5f85%s\uff08\u5269\u4f59\u60e9\u7f5a\u65f6\u95f4\uff09\u5c0f\u65f6", response.getRemainTime()));
        }
    }

    /**
     * Same update as removeDeskMateResult: flagged members leave the row and the returned price is
     * stored.
     */
    @Override
    public void quitDeskResult(boolean result, BaseCurrentPrice baseCurrentPrice, int position) {
        if (result) {
            List<MemberListEntity> memberList = deskList.get(position).getMemberList();
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).isSelect()) {
                    memberList.remove(i);
                }
            }
            deskList.get(position).setCurrentPrice(String.valueOf(baseCurrentPrice.currentPrice));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * hasMore comes from the last response, so with false the footer stops without a request.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            mvpPresenter.loadMoreQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, "");
        } else {
            adapter.stopMore();
        }
    }


    // 获取到排序条件后进行数据刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deskMateSortEvent(QueryDeskEvent queryDeskEvent) {
        this.voiceType = queryDeskEvent.voiceType;
        this.typeId = queryDeskEvent.typeid;
        this.sex = queryDeskEvent.sex;
        this.startAge = queryDeskEvent.startAge;
        this.endAge = queryDeskEvent.endAge;
        this.tag = queryDeskEvent.tag;
        this.deskmateTime = queryDeskEvent.deskmateTime;
        mvpPresenter.requestQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, "");
    }

    // 获取拼了一桌后进行数据刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deskMateSuccessEvent(DeskMateSuccessEvent deskMateSuccessEvent) {
        mvpPresenter.requestQueryDeskList(voiceType, typeId, sex, startAge, endAge, tag, deskmateTime, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * After confirmation sends operation "1" with the member's user id and no status; the
     * presenter's reply carries the same position.
     */
    @Override
    public void kickClick(final String deskmateId, final String userId, final int position, String otherNickName) {
        final RemoveMateDialog removeMateDialog = RemoveMateDialog.getInstance(otherNickName);
        removeMateDialog.show(getFragmentManager(), "kick");
        removeMateDialog.setDialogCallBack(new OnDialogCallBack() {
            @Override
            public void onSure() {
                operationType = "1";
                mvpPresenter.modifyDesk(operationType,deskmateId, userId, null, position);
                removeMateDialog.dismiss();
            }
        });
    }

    /**
     * Picks the warning from expiredTime: below 6 gives the 24-hour message, 6 to under 12 the
     * 12-hour one, 12 to under 24 the 3-hour one, and 24 or more passes null content. Example: "8"
     * gives the 12-hour message. Float.valueOf throws on null or non-numeric text; the final else
     * is reached only for NaN, since every comparison with NaN is false.
     */
    @Override
    public void exitMateClick(final String deskmateId, final int position) {
        String expiredTime = deskList.get(position).getExpiredTime();
        String content = null;
        float expiredTime1 = Float.valueOf(expiredTime);
        if (expiredTime1 < 6) {
            content = "现在退出，则在24小时内无法发起和参与其他拼同桌";
        } else if (expiredTime1 >= 6 && expiredTime1 < 12) {
            content = "现在退出，则在12小时内无法发起和参与其他拼同桌";
        } else if (expiredTime1 >= 12 && expiredTime1 < 24) {
            content = "现在退出，则在3小时内无法发起和参与其他拼同桌";
        } else if (expiredTime1 >= 24) {
            content = null;
        } else {
            content = "现在退出，则在12小时内无法发起和参与其他拼同桌";
        }
        final ExitMateDialog exitMateDialog = ExitMateDialog.getInstance(content);
        exitMateDialog.show(getFragmentManager(), "exitMate");
        exitMateDialog.setDialogCallBack(new OnDialogCallBack() {
            @Override
            public void onSure() {
                operationType = "1";
                mvpPresenter.quitDesk(deskmateId, position);
                exitMateDialog.dismiss();
            }
        });
    }

    /**
     * With invite true, opens the invite screen with the row's sponsor, book, description and desk
     * ids. Otherwise it asks for confirmation, then joins with the row's book id and yq code; the
     * reply goes to attendFriendDeskSuccess or attendFriendDeskFail with the same position.
     */
    @Override
    public void inviteAddClcik(final int position, boolean invite, String otherNickName, String content) {
        if (invite) {
            Intent intent = new Intent(getActivity(), DeskMateInviteActivity.class);
            intent.putExtra("sponsorid", deskList.get(position).getUserid()); //发起人id
            intent.putExtra("bookid", deskList.get(position).getBookid());//书籍id
            intent.putExtra("bookName", deskList.get(position).getBookName());  //书籍名字
            intent.putExtra("description", deskList.get(position).getDescription());
            intent.putExtra("deskmateid", deskList.get(position).getDeskmateid());
            startActivity(intent);
        } else {
            final JoinMateDialog joinMateDialog = JoinMateDialog.getInstance(otherNickName);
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

    /**
     * Publicity is read once when the menu opens, so the status change acts on that value. Cancel
     * needs a second confirmation and sends operation "2". A public desk needs a confirmation
     * before status "2" is sent, while a private desk sends status "1" at once. moreDialog is
     * replaced on each open, and the inner callbacks dismiss whichever dialog the field holds
     * then.
     */
    @Override
    public void moreInfoClick(final int position) {
        final String publicity = deskList.get(position).getPublicity();
        moreDialog = new DeskMateMoreDialog(getActivity(), publicity);
        moreDialog.showDialog();
        moreDialog.setSelectTimeCallBackListener(new DeskMateMoreDialog.OnItemSelectorListener() {
            @Override
            public void cancelMate() {
                final CancelMateDialog cancelMateDialog = CancelMateDialog.getInstance();
                cancelMateDialog.show(getFragmentManager(), "cancelMate");
                cancelMateDialog.setDialogCallBack(new OnDialogCallBack() {
                    @Override
                    public void onSure() {
                        operationType = "2";
                        mvpPresenter.modifyDesk(operationType, deskList.get(position).getDeskmateid(), null, null, position);
                        cancelMateDialog.dismiss();
                        moreDialog.dismiss();
                    }
                });
            }

            @Override
            public void changeMateStatus() {
                operationType = "3";
                if (PUBLICITY_PUBLIC.equals(publicity)) { //如果选择的是公开拼同桌
                    mateStatus = "2";
                    final MateStatusDialog mateStatusDialog = MateStatusDialog.getInstance();
                    mateStatusDialog.show(getFragmentManager(), "mateStatus");
                    mateStatusDialog.setDialogCallBack(new OnDialogCallBack() {
                        @Override
                        public void onSure() {
                            mvpPresenter.modifyDesk(operationType, deskList.get(position).getDeskmateid(), null, mateStatus, position);
                            moreDialog.dismiss();
                            mateStatusDialog.dismiss();
                        }
                    });
                } else { // 如果选择的是私密拼同桌
                    mateStatus = "1";
                    mvpPresenter.modifyDesk(operationType, deskList.get(position).getDeskmateid(), null, mateStatus, position);
                    moreDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens the book detail screen using only the book id; the position is not used.
     */
    @Override
    public void bookDetailItemClick(String bookId, int position) {
        Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookId);
        startActivity(intent);
    }

    /**
     * Skips the profile screen when the tapped id equals the stored user id, so the user never
     * opens their own profile this way.
     */
    @Override
    public void jumpOtherUser(String userId) {
        if (activity == null) return;
        if (!SPConfig.getUserInfo(activity, "userid").equals(userId)) {
            OtherUserInfoActivity2.startActivity(activity, userId);
        }
    }

    /**
     * Remembers the tapped row for the report and collect callbacks, then shows the menu with a
     * single extra label.
     */
    @Override
    public void otherSpellMoreInfo(int position) {
        selectedEntity = deskList.get(position);
        if (messageMoreDialog != null) {
            messageMoreDialog.showDialog("收藏");
        }
    }

    @Override
    public void deleteCollect(int postion) {
    }

    /**
     * Reports selectedEntity with the content encoded by Utils.encodeString. The menu closes right
     * away without waiting for the reply, and only a success shows a toast.
     */
    @Override
    public void itemReportClick(String content) {
        ApiUtils.report(activity, selectedEntity.getDeskmateid(), selectedEntity.getUserid(), "5", "3", Utils.encodeString(content), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse model) {
                ToastUtils.showShort("举报成功");
            }
        });
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }

    /**
     * Collects selectedEntity's desk using the stored user id and session id, then closes the menu
     * without waiting for the reply.
     */
    @Override
    public void itemCollectClick() {
        ApiUtils.addCollect(activity, SPConfig.getUserInfo(activity, "userid"), SPConfig.getUserInfo(activity, "sessionid"), "4", selectedEntity.getDeskmateid(), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse model) {
                ToastUtils.showShort("收藏成功");
            }
        });
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }
}
