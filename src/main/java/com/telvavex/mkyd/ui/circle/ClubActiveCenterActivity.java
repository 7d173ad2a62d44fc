/*
 * Shows a club's activity list as a paged, pull-to-refresh RecyclerView and lets the user open,
 * share or repost an activity. initUI sets up the title bar, list, listeners and share dialog, and
 * the first refreshData call asks ClubCenterPresent for page 0. The presenter answers through the
 * ClubCenterView callbacks: mainly setPageData, finishRefresh and the load-more state methods.
 * pageNo is shared by the request methods and setPageData, which advances it after each page
 * arrives. A share tap stores selectedPosition before the dialog opens, and the dialog's club and
 * bottom-right callbacks later read that position to find the activity.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.model.CustomClubActiveInfo;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ClubActiCenterAdapter;
import com.telvavex.mkyd.ui.circle.present.ClubCenterPresent;
import com.telvavex.mkyd.ui.circle.view.ClubCenterView;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

@Route(path = "/app/activity/clubActiveCenter")
public class ClubActiveCenterActivity extends BaseActivity<ClubCenterPresent> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, UMShareUtils.UMShareResultCallBack,
        MyShareDialog.ShareDialogBottomRightClickListener, MyShareDialog.ShareDialogClickClubListener,
        MyShareDialog.ShareDialogClickListener, ClubCenterView, OnRefreshListener {


    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_circle_book_data;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // clubId is read from the launching Intent before initListeners, because initListeners
        // ends in refreshData, which sends clubId with the first request.
        clubId = getIntent().getStringExtra("clubId");
        // The view is attached before any request goes out, so the presenter has a view to call
        // back into.
        mvpPresenter.attachView(this);
        initTitleBar();
        initRecyclerView();
        initListeners();
        initShareDialog();

    }
    private MyShareDialog shareDialog;
    private void initShareDialog() {
        // The dialog is built once and reused for every share; the four setters send its share
        // results, item clicks, club picks and bottom-right button back to this activity.
        shareDialog = new MyShareDialog(thisActivity, "type_only_with_club");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickListener(this);
        shareDialog.setShareDialogClickClubListener(this);
        shareDialog.setShareDialogBottomRightClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubActiCenterAdapter();
        recyclerView.setAdapter(adapter);
        // createFooterView assigns footerView as well as returning it; the footer is added only
        // after the adapter has been set on the list.
        footerView=createFooterView();
        adapter.addFooterView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more is bound to recyclerView, so the adapter calls onLoadMoreRequested when the
        // list nears its end; refreshData then fetches page 0.
        adapter.setOnLoadMoreListener(this,recyclerView);
        refreshData();
    }

    private void initTitleBar() {
        title_bar.setTitle("活动中心");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected ClubCenterPresent createPresenter() {
        return new ClubCenterPresent();
    }
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClubActiCenterAdapter adapter;
    private int pageNo;
    private String clubId;
    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }
    private View footerView;

    @Override
    public void setLoadNoMore(boolean isClear) {
        adapter.loadMoreEnd(isClear);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        // This turns load-more back on after onRefresh switched it off, once the refresh request
        // has finished.
        refreshLayout.finishRefresh();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        // pageNo counts pages already received; only setPageData increments it, never the code
        // that sends a request.
        pageNo++;
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is switched off first so a scroll during the refresh cannot request the next
        // page with a pageNo that refreshData is about to reset to 0.
        adapter.setEnableLoadMore(false);
        refreshData();

    }

    @Override
    public void onLoadMoreRequested() {
        // This requests whatever page pageNo names; because setPageData increments it after each
        // page, once page 0 has arrived this asks for page 1.
        mvpPresenter.queryclubuserreadstats(thisActivity,clubId,pageNo);
    }

    public void refreshData() {
        pageNo=0;
        mvpPresenter.queryclubuserreadstats(thisActivity,clubId,pageNo);
    }
    private View createFooterView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the footer
        // proper layout params without adding it there; the adapter adds it instead.
        footerView = getLayoutInflater().inflate(R.layout.footer_center_active, (ViewGroup) recyclerView.getParent(), false);
        return footerView;
    }
    @Override
    public void setPageData(boolean isPull, List<ClubActivitysResponse.ClubActivity> items) {
        // Example: a refresh returns 10 items, pageNo goes from 0 to 1 and loadMoreComplete keeps
        // paging on; the next load returns 4 items, pageNo becomes 2 and setLoadNoMore(false)
        // stops paging.
        addPageNo();
        int itemSum = items.size();
        // A pull replaces the whole list and shows the empty view when nothing came back; a
        // load-more only appends, so an empty load-more leaves the list unchanged.
        if (isPull) {
            adapter.setNewData(items);
            if (itemSum == 0) {
                setNoData();
            }
        } else {
            if (itemSum > 0) {
                adapter.addData(items);
            }
        }

            // The test is on multiples of 10, so 20 items also count as a full page; when the last
            // page holds exactly 10, one more request follows and its 0 items end paging.
            if (itemSum == 0 || (itemSum % 10 != 0)) {
                //如果一页小于10,说明没有下一页数据
                setLoadNoMore(isPull);
            } else {
                //本页加载完成,可能还有下一页
                loadMoreComplete();
            }
    }

    @Override
    public void operateResult(boolean isSuccess, String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url =this.adapter.getItem(position).getUrl();
        // The item's url field holds JSON, which is parsed into a GetUiBean; the current clubId is
        // set on it before IntentUtil dispatches the navigation.
        GetUiBean getUiBean = new Gson().fromJson(url, GetUiBean.class);
        getUiBean.setClubid(clubId);
        IntentUtil.dispatchGTIntent(thisActivity,getUiBean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ivShare:
                shareActivity(position);
                break;
            default:
        }
    }
    private void shareActivity(final int position) {
        // The dialog opens only after storage permission is granted; selectedPosition is set
        // inside that callback, so a refused request leaves the previous selection in place.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                if (shareDialog != null) {
                    selectedPosition = position;
                    // The config carries this club's id and turns on the club list and the
                    // bottom-right button, which lead to shareDialogClickClub and
                    // shareDialogBottomRightClick.
                    shareDialog.show(ShareConfig.Builder()
                            .setType("type_only_with_club")
                            .setShareid("")
                            .setExt1("")
                            .setClubId(clubId)
                            .setShowBottomRight(true)
                            .setShowClub(true));
                }
            }
        });
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {

    }

    @Override
    public void shareDialogClick(int position) {

    }

    @Override
    public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity entity) {
        // The activity goes to the club the user picked in the dialog, which need not be this
        // screen's clubId.
        sendActivityToClub(entity.getClubid());
    }

    /**
     * Posts the item at selectedPosition as a custom message
     * into the given club. The parameter shadows the clubId field.
     */
    private void sendActivityToClub(final String clubId) {
        // The activity is looked up by selectedPosition, which shareActivity stored when the
        // dialog opened.
        ClubActivitysResponse.ClubActivity bean = adapter.getData().get(selectedPosition);
        if(bean!=null){
            CustomClubActiveInfo customClubActiveInfo = new CustomClubActiveInfo();
            customClubActiveInfo.setImageUrl(bean.getImageUrl());
            customClubActiveInfo.setUrl(bean.getUrl());
            List<ClubActivitysResponse.ClubActivity.PersonNum> personNums = bean.getPeopleNumList();
            // The participant list is turned into a JSON string inside the payload, and the whole
            // payload is turned into JSON again as the message body.
            customClubActiveInfo.setPeopleNumList(new Gson().toJson(personNums));
            customClubActiveInfo.setVersion(AppVersionUtils.getVerName(thisActivity));
            String ext = String.valueOf("24");
            customClubActiveInfo.setExt(ext);

            // ext is put both inside the payload and passed as its own argument; the callback
            // reports the share for the target club whatever result code comes back.
            SendCustomMessageUtils.sendCustomMessage(clubId, new Gson().toJson(customClubActiveInfo), ext, new SendCustomMessageUtils.SendMessageListener() {
                @Override
                public void sendMessageResult(int code) {
                    ReportShareEventUtils.reportSendMessageInBookClub(thisActivity, clubId,"13");
                }
            });
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish share flows that returned through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shareDialog != null) {
            // Dismissing on pause keeps the share dialog from staying open while the activity is
            // not in the foreground.
            shareDialog.dismiss();
        }
    }
    /**
     * Index of the activity being shared: -1 until the first share is opened, after which it keeps
     * its last value even when the dialog closes.
     */
    private int selectedPosition=-1;
    @Override
    public void shareDialogBottomRightClick() {
        // After the -1 and null checks, the chosen activity's id, image and join count open
        // DynamicPublishActivity so the user can post about it.
        if(selectedPosition!=-1){
            ClubActivitysResponse.ClubActivity bean = adapter.getItem(selectedPosition);
            if(bean!=null){
                ChooseActivityResponse.ListEntity listEntity = new ChooseActivityResponse.ListEntity();
                listEntity.activityId = bean.getActiveid();
                listEntity.activityImg = bean.getImgUrl();
                listEntity.joinNum = bean.getJoinNum();
                DynamicPublishActivity.startActivity(thisActivity,"dynamic_from_outside",listEntity);
            }
        }
    }
}
