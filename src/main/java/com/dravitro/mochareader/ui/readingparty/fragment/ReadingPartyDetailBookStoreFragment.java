/*
 * Shows a reading club's book store as a paged list whose header holds the club discount text and
 * an empty-state block. On first lazy creation it reads the club from the arguments, builds the
 * header and the list, and asks the presenter for the first page. The presenter answers through
 * setReadingPartyBookStoreList, whose status code picks replace, empty, append or stop. Later
 * pages are requested from onLoadMore, and showDiscount tells a first-page answer from a later
 * one, so only first-page answers rewrite the discount text. A FreshEvent on EventBus reloads the
 * first page; registration runs from onCreate to onDestroy.
 */
package com.dravitro.mochareader.ui.readingparty.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.FreshEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.readingparty.activity.ReadingPartyDetailActivity;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyDetailBookStoreAdapter;
import com.dravitro.mochareader.ui.readingparty.presenter.ReadingPartyDetailPresenter;
import com.dravitro.mochareader.ui.readingparty.view.ReadingPartyDetailView;
import com.telvavex.mkyd.util.ScreenUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class ReadingPartyDetailBookStoreFragment extends LazyFragment implements ReadingPartyDetailView, RecyclerArrayAdapter.OnLoadMoreListener {
    private View headerView;
    private TextView discountText;
    private ReadingPartyDetailActivity activity;
    /**
     * Null when the fragment was created without arguments; then no list request is ever sent.
     */
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    private ReadingPartyDetailPresenter presenter;
    private ReadingPartyDetailBookStoreAdapter adapter;
    private EasyRecyclerView bookStoreRecyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private boolean showDiscount;   //是否显示折扣
    private boolean hasDiscount;//是否享受折扣

    /**
     * The club is stored under "data", the same key onCreateViewLazy reads back.
     */
    public static ReadingPartyDetailBookStoreFragment newInstance(ReadingPartyDetailResponse.ClubInfoEntity data) {
        ReadingPartyDetailBookStoreFragment fragment = new ReadingPartyDetailBookStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReadingPartyDetailActivity, or this cast throws ClassCastException.
        // The activity serves as the presenter's context and receives stopRefresh and join calls.
        activity = (ReadingPartyDetailActivity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_reading_party_detail_recommend);
        Bundle bundle = getArguments();
        if (bundle != null) {
            clubInfo = bundle.getParcelable("data");
        }
        // The order matters: the header must exist before initRecyclerView hands it to the
        // adapter, and the request comes last because its answer writes into that adapter.
        initHeaderView();
        initRecyclerView(contentView);
        requestBookStoreList();
    }

    public void refreshData() {
        requestBookStoreList();
    }

    private void requestBookStoreList() {
        // The presenter is created on first use and reused by every later refresh and load-more.
        if (presenter == null)
            presenter = new ReadingPartyDetailPresenter(activity, this);
        if (clubInfo != null) {
            // Marks the next answer as a first page, so its discount value is shown in the header.
            showDiscount = true;
            presenter.requestReadingPartyBookStoreList(clubInfo.clubid);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_readingparty_bookstore_header, null, false);
        discountText = (TextView) headerView.findViewById(R.id.t_discount);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.relative_empty);
        emptyText = (TextView) headerView.findViewById(R.id.tv_null);
        int indicatorHeight = DensityUtil.dp2px(68);//tab高度
        int pagerHeight = getResources().getDimensionPixelSize(R.dimen.d_84);//活动详情、分类标签高度
        int overlapView = getResources().getDimensionPixelSize(R.dimen.d_64);//重叠部分高度
        //mask banner height
        int xOffsetView = getResources().getDimensionPixelSize(R.dimen.d_200) + getResources().getDimensionPixelSize(R.dimen.d_289);
        //coordinatorlayout offset height
        int xOffsetViewNoReadingDay = xOffsetView + getResources().getDimensionPixelSize(R.dimen.d_60);
        // The bottom margin is the screen height minus the tab, label, overlap and offset heights.
        // The empty text is pushed down to cover the rest of the screen. For example, with a 1920
        // px screen and those heights summing to 1500 px, the margin is 420 px. If they exceed the
        // screen height, the margin is negative.
        int margin = (ScreenUtil.screenHeight(getActivity()) - indicatorHeight - pagerHeight - overlapView - xOffsetViewNoReadingDay);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyText.getLayoutParams();
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.d_25), 0, margin);
        emptyText.setLayoutParams(layoutParams);
    }

    private void initRecyclerView(View contentView) {
        adapter = new ReadingPartyDetailBookStoreAdapter(getActivity());
        bookStoreRecyclerView = (EasyRecyclerView) contentView.findViewById(R.id.easyRecyclerview);
        bookStoreRecyclerView.setAdapterWithProgress(adapter);
        bookStoreRecyclerView.setEmptyView(R.layout.view_empty);
        adapter.setMore(R.layout.view_more, this);
        // The footer is switched back to its load-more state when "no more" appears while more
        // pages remain.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Showing the error footer while online, and tapping it, switch back to load-more, so
        // paging can be tried again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                if (NetworkUtils.isConnected()) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The same inflated header view is returned every time. onBindView stays empty because the
        // header's content is set directly through discountText and emptyLayout.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        bookStoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A user who has neither joined nor leads the club is routed through
                // joinClubAndToBookDetail. Anyone else opens the book details directly with the
                // club id.
                if(!activity.isJoin && !activity.isClubHeader) {
                    activity.joinClubAndToBookDetail(adapter.getAllData().get(position).getBookid(), clubInfo.clubid);
                } else {
                    DeskBookDetailsActivity.startActivity(activity, adapter.getAllData().get(position).getBookid(), clubInfo.clubid, true);
                }
            }
        });
    }

    /**
     * Does nothing here: this fragment only renders the store list.
     */
    @Override
    public void setReadingPartyRecommendList(List<ReadingPartyRecommendBookResponse.ListEntity> list, int status, boolean isMore) {

    }

    @Override
    public void setReadingPartyHotReadList(List<ReadingPartyRecommendBookResponse.HotRead> list) {

    }

    /**
     * Status 1 replaces the list, 2 clears it and shows the empty block, 3 appends a further page,
     * and 4 ends paging. Any other value only updates the flags and the header.
     */
    @Override
    public void setReadingPartyBookStoreList(List<QueryLikeBooksResponse.ListEntity> list, int status, boolean isMore,boolean hasDiscount,double discount) {
        // onLoadMore and onNoMoreShow read this later to decide whether paging goes on.
        this.isMore = isMore;
        this.hasDiscount = hasDiscount;
        // Called for every answer, so a pull-to-refresh spinner stops even on an empty result or a
        // stop status.
        activity.stopRefresh();
        if (this.discountText != null) {
            // %s prints the double as is, so a discount of 8.5 shows "8.5". Load-more answers
            // arrive with showDiscount false and leave the text untouched.
            if (showDiscount)
                this.discountText.setText(String.format("读书会折扣：%s折", discount));
        }
        switch (status) {
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                adapter.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // An empty further page forces isMore to false, so the next onLoadMore stops
                // paging rather than asking again.
                if(list.size() != 0){
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }else{
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A zero delay still defers the work to a later turn of the handler's message queue,
        // outside the adapter callback that triggered it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline, paging is paused and no request is sent.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                    return;
                }
                if (!isMore) {
                    adapter.stopMore();
                } else {
                    if (presenter != null){
                        // Marks the coming answer as a later page, so the header discount keeps
                        // its first-page value.
                        showDiscount = false;
                        presenter.loadMoreReadingPartyBookStoreList(clubInfo.clubid);
                    }
                }
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshEvent freshEvent) {
        // Events whose isFresh is false are ignored.
        if (freshEvent.isFresh()) {
            refreshData();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice if onCreate runs again for the same instance;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
