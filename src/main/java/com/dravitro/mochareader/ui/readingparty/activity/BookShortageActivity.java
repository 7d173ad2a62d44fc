/*
 * Shows the clubs of one club type, fetched from the server, and lets the user open a club's
 * detail screen or join or leave it from its row. initUI reads the type id and name from the
 * launch intent, sets up the title bar and pull-to-refresh, starts the list request and builds the
 * adapter, which the request callback fills when it returns. Join and leave calls update the row's
 * post type locally and broadcast a ReadingPartyEvent on EventBus. This screen also listens for
 * that event, so its rows follow joins or exits made elsewhere. It registers with EventBus in
 * initUI and unregisters in onDestroy.
 */
package com.dravitro.mochareader.ui.readingparty.activity;

import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.read.adapter.BookShortageAdapter;
import com.dravitro.mochareader.ui.read.viewholder.BookshortagehortageHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

public class BookShortageActivity extends BaseActivity  implements BookshortagehortageHolder.OnBookShortageListener, RecyclerArrayAdapter.OnLoadMoreListener {
	@BindView(R.id.erv_joinclub)
	EasyRecyclerView mErvJoinclub;
	private BookShortageAdapter adapter;
	private String clubTypeId;
	private String clubTypeName;
	private RefreshLayout refreshLayout;

	/**
	 * Launches this screen; the extra keys must match the ones initUI reads, "clubtypeid" and
	 * "clubTypeName".
	 */
	public static void startActivity(Context context, String clubid,String clubName) {
		Intent intent = new Intent(context, BookShortageActivity.class);
		intent.putExtra("clubtypeid",clubid);
		intent.putExtra("clubTypeName",clubName);
		context.startActivity(intent);
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_join_club;
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter is used; requests go straight through ApiUtils with observers bound to this
		// activity.
		return null;
	}

	@Override
	protected void initUI(Bundle savedInstanceState) {
		// Registration here is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		clubTypeId = getIntent().getStringExtra("clubtypeid");
		clubTypeName = getIntent().getStringExtra("clubTypeName");
		initTitleBar();
		initRefreshLayout();
		loadClubList();
		initAdapter();
	}

	private void initAdapter() {
		adapter = new BookShortageAdapter(context, this);
		mErvJoinclub.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
		mErvJoinclub.setAdapterWithProgress(adapter);
		// Registers this activity as the load-more listener; see onLoadMore for what a load-more
		// request does.
		adapter.setMore(R.layout.view_more, this);

		adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
			@Override
			public void onNoMoreShow() {

			}

			@Override
			public void onNoMoreClick() {

			}
		});

		// Showing or tapping the error footer resumes loading more, so the footer acts as a retry.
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
		mErvJoinclub.setLayoutManager(new FullyLinearLayoutManager(context));
	}

	private void loadClubList() {

		ApiUtils.queryclubclassfylist(thisActivity,clubTypeId,
				new DefaultObserver(thisActivity) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						QueryClubClassfyListResponse classfyListResponse = (QueryClubClassfyListResponse) baseResponse;
						onClubListLoaded(classfyListResponse);
					}

					public void onClubListLoaded(QueryClubClassfyListResponse clubListResponse) {
						// isMore is set by a pull-to-refresh, so the refresh header is closed only
						// for refresh-driven loads.
						if(isMore) {
							refreshLayout.finishRefresh();
						}
						List<QueryClubClassfyListResponse.ClassfyListEntity> list = clubListResponse.getClassfyList();
						// A null or empty list stops the load-more footer and shows the empty
						// view, leaving any earlier rows in the adapter.
						if (list == null || list.size() == 0) {

							adapter.stopMore();
							mErvJoinclub.showEmpty();
						} else {
							// Clearing before adding replaces the rows, so a refresh does not
							// append the same clubs a second time.
							adapter.clear();
							adapter.addAll(list);
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	private void initTitleBar() {
		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitle(clubTypeName);
		titleBar.setTitleSize(17f);
		titleBar.setImmersive(true);
		titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
		titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
		titleBar.setLeftImageResource(R.drawable.icon_black_back);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化刷新
	 */
	private void initRefreshLayout() {
		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// Flags the next load as a refresh so its callback finishes the refresh animation.
				isMore = true;
				loadClubList();
			}
		});
		refreshLayout.setHeaderHeight(70f);
	}

	@Override
	public void onLoadMore() {
		// The list request carries no page, so a load-more request just stops the footer instead
		// of fetching further.
		adapter.stopMore();
	}

	@Override
	public void onItemClick(int position) {
		// The position indexes the adapter's data and is passed on, with the club id and name, to
		// the detail screen.
		ReadingPartyDetailActivity.startActivity(getActivity(), "reading_party_outside", adapter.getAllData().get(position).getClubid(),position,adapter.getAllData().get(position).getClubName());

	}

	@Override
	public void onFollowClick(View view, int position) {
		// The follow button toggles membership: a joined club is left, any other club is joined.
		if (adapter.getAllData().get(position).isJoinClub()) {
			exitClub(position);
		}else {
			joinClub(position);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(ReadingPartyEvent event) {
		// Only join or exit results that carry a club id are handled; the null check covers events
		// delivered before initAdapter has run.
		if (event.getType().equals("join_or_exit_success") && event.getClubId()!=null) {
			if(adapter == null ){
				return;
			}
			for (int i = 0; i < adapter.getAllData().size(); i++) {
				// Only the first row with a matching club id is updated; "20" marks it joined and
				// an empty string marks it left, the same values joinClub and exitClub write.
				if (adapter.getItem(i).getClubid().equals(event.getClubId())) {
					if (event.isJoin()) {
						adapter.getItem(i).setPostType("20");
					}else {
						adapter.getItem(i).setPostType("");
					}
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 申请退出该俱乐部
	 */
	private void exitClub(int position) {

		ApiUtils.exitClub(thisActivity,adapter.getAllData().get(position).getClubid(),
				new DefaultObserver<BaseResponse>(thisActivity) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						// The row is updated and redrawn before the event is posted; this activity
						// also receives its own event and sets the same value again.
						adapter.getAllData().get(position).setPostType("");
						adapter.notifyItemChanged(position);
						EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success",adapter.getAllData().get(position).getClubid(),false));
					}
				});
	}

	/**
	 * 申请加入该俱乐部
	 */
	private void joinClub(int position) {

		ApiUtils.joinclub(thisActivity,adapter.getAllData().get(position).getClubid(),
				new DefaultObserver<BaseResponse>(thisActivity) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						// Marks the row joined with "20" and redraws only that row before
						// broadcasting the change with isJoin true.
						adapter.getAllData().get(position).setPostType("20");
						adapter.notifyItemChanged(position);
						EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success",adapter.getAllData().get(position).getClubid(),true));
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops EventBus from delivering events to this destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
