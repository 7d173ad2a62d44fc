/*
 * Shows a club's ClubNewUserHongBaoList entries in a paged list with pull-to-refresh, and lets the
 * user add, open or cancel entries. initUI registers with EventBus, attaches the presenter, reads
 * the clubId extra and requests the first page. The presenter answers through
 * setClubNewUserHongbaoList with a loading type that decides whether the adapter replaces,
 * appends, ends or fails paging. Tapping a row opens its details only when its status is "2", and
 * its send button asks the presenter to cancel it, after which cancelHongbaoSuccess removes that
 * row. A PocketEvent with fromType 0 reloads the list, and onDestroy unregisters from EventBus.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.event.circle.PocketEvent;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.pocket.PocketDetailActivity;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.PocketListAdapter;
import com.telvavex.mkyd.ui.circle.present.AddPocketPresent;
import com.telvavex.mkyd.ui.circle.view.AddPocketView;
import com.telvavex.mkyd.widget.dialog.PocketDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;

/**
 * @describe 新人红包
 */
@Route(path = "/app/activity/addPocket")
public class AddPocketActivity extends BaseActivity<AddPocketPresent> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, AddPocketView, OnRefreshListener {
    /**
     * Read once from the intent and then passed to every presenter request and navigation.
     */
    private String clubId;
    private PocketListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created on demand in hongbaoDetail and reused afterwards.
     */
    private PocketDetailDialog pocketDetailDialog;

    /**
     * clubId is the only extra, and initUI reads it back under the same key.
     */
    public static void startActivity(Activity activity, String clubId) {
        Intent intent = new Intent(activity, AddPocketActivity.class);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_pocket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy. Between the two calls the
        // activity receives PocketEvent.
        EventBus.getDefault().register(this);
        // The view is attached before the first request so that the presenter has somewhere to
        // deliver results.
        mvpPresenter.attachView(this);
        clubId = getIntent().getStringExtra("clubId");
        mvpPresenter.requestClubNewUserHongbaolist(clubId);
        initTitleBar();
        initRecyclerView();
        // Must come after initRecyclerView(), which creates the adapter used here.
        initRefreshLayout();
    }

    @Override
    protected AddPocketPresent createPresenter() {
        return new AddPocketPresent(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new PocketListAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // This empty layout appears when the adapter holds no data, for example after a first page
        // with no entries.
        adapter.setEmptyView(R.layout.emptyview_no_pocket, recyclerView);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more belongs to the adapter, not the refresh layout. A pull-down only re-requests
        // the first page.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void initTitleBar() {
        TitleBarLayout title_bar = findViewById(R.id.title_bar);
        title_bar.setTitle("新人红包");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.removeAllActions();
        title_bar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_add_black) {
            @Override
            public void performAction(View view) {
                // The add action opens the send route through ARouter and passes clubId and
                // hongBaoType "1". The list is refreshed afterwards only if a PocketEvent with
                // fromType 0 arrives.
                ARouter.getInstance().build("/im/activity/freshSendPocket").withString("clubId", clubId).withString("hongBaoType", "1").navigation();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-requests the first page. Every reply goes through setClubNewUserHongbaoList, which
        // also stops the refresh animation.
        mvpPresenter.requestClubNewUserHongbaolist(clubId);
    }

    @Override
    public void onLoadMoreRequested() {
        // isMore comes from the isAll flag of the last reply. When it is false, or when there is
        // no presenter, no further page is requested.
        if (null != mvpPresenter && isMore)
            mvpPresenter.loadMoreClubNewUserHongbaolist(clubId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from this activity's own adapter rather than the parameter, so position must be an
        // index into getData().
        ClubNewUserHongBaoListBean clubNewUserHongBaoListBean = this.adapter.getData().get(position);
        // Only status "2" opens PocketDetailActivity. Taps on rows with any other status do
        // nothing.
        if("2".equals(clubNewUserHongBaoListBean.getStatus())){
            PocketDetailActivity.startActivity(thisActivity,clubId,clubNewUserHongBaoListBean.getHongBaoType(),clubNewUserHongBaoListBean.getHongBaoid(),clubNewUserHongBaoListBean,true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only btn_send_bag is handled. The row position goes to the presenter and comes back in
        // cancelHongbaoSuccess.
        switch (view.getId()) {
            case R.id.btn_send_bag:
                mvpPresenter.cancelhongbao(clubId,this.adapter.getItem(position).getHongBaoid(),position);
                break;
        }
    }

    @Override
    public void setClubNewUserHongbaoList(ClubNewUserHongBaoListResponse clubNewUserHongBaoListResponse, int loadingType, boolean isAll) {
        // Stops the pull-down animation on every reply, including load-more replies.
        refreshLayout.finishRefresh();
        // This value gates onLoadMoreRequested until the next reply arrives.
        isMore = isAll;
        // Type 1 replaces the list. Type 2 ends paging without adding anything. Type 3 appends the
        // page and completes the load, or ends paging if the page is empty (for example, 0 items).
        // Type 4 marks the load as failed. Any other value only stops the refresh and updates
        // isMore.
        switch (loadingType) {
            case 1:
                adapter.setNewData(clubNewUserHongBaoListResponse.getClubNewUserHongBaoList());
                break;
            case 2:
                adapter.loadMoreEnd();
                break;
            case 3:
                if (clubNewUserHongBaoListResponse.getClubNewUserHongBaoList().size() != 0) {
                    adapter.addData(clubNewUserHongBaoListResponse.getClubNewUserHongBaoList());
                    adapter.loadMoreComplete();
                } else
                    adapter.loadMoreEnd();
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void hongbaoDetail(QueryHongbaoDetailResponse queryHongbaoDetailResponse) {
        // The dialog is built on the first call only. Each call fills it with the response it
        // delivers before showing it.
        if(pocketDetailDialog == null){
            pocketDetailDialog = new PocketDetailDialog(thisActivity);
        }
        pocketDetailDialog.setPocketDetail(queryHongbaoDetailResponse);
        pocketDetailDialog.show();
    }

    @Override
    public void cancelHongbaoSuccess(int index) {
        // index is the position captured in onItemChildClick when the cancel was requested.
        adapter.remove(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPocketEventBus(PocketEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN. Events with any other fromType
        // are ignored.
        if (event.fromType == 0)
            mvpPresenter.requestClubNewUserHongbaolist(clubId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends event delivery, so no reload request is sent after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
