/*
 * Shows another user's conversation list, with a header row that opens the message composer.
 * onCreateViewLazy registers with EventBus, builds the header, refresh layout and list, then asks
 * ConversationPresenter for the list. The presenter answers through setConversationList, whose
 * type code decides whether the adapter is replaced, cleared, appended or stopped. Paging runs
 * through onLoadMore, which checks the hasMore flag saved from the last response. Item callbacks
 * record the conversation that the more-actions dialog's report and collect handlers act on.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.telvavex.mkyd.event.CreateMessageEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCreateMessageActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.adapter.ConversationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.ConversationPresenter;
import com.telvavex.mkyd.ui.mine.view.ConversationView;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationViewHolder;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 用户主页-对话
 */

public class OtherUserConversationFragment extends LazyFragment implements ConversationView, ConversationViewHolder.ConversationClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {

	/**
	 * Inflated once in setupHeader and returned by the adapter's header ItemView, so it takes
	 * adapter position 0 and shifts every data row down by one.
	 */
	private View headerView;
	private EasyRecyclerView recyclerView;
	private ConversationAdapter adapter;
	private String                otherUserId;
	/**
	 * Set by itemMoreClick before the dialog opens; itemReportClick and itemCollectClick act on it
	 * and skip their request while it is still null.
	 */
	private ConversationListResponse.ListEntity selectedConversation;
	private RefreshLayout                       refreshLayout;
	private RelativeLayout                      createLayout;
	private ConversationPresenter               presenter;
	private CircleImageView headImage;
	private MessageMoreDialog moreDialog;
	private RxAppCompatActivity activity;
	/**
	 * Saved from each setConversationList call; onLoadMore stops paging when it is false.
	 */
	private boolean hasMore; //是否还有更多数据
 
	/**
	 * Stores the id under "otherUserid"; onCreateViewLazy also accepts the "otheruserid" spelling.
	 */
	public static OtherUserConversationFragment newInstance(String otherUserid) {
		OtherUserConversationFragment fragment = new OtherUserConversationFragment();
		Bundle bundle = new Bundle();
		bundle.putString("otherUserid", otherUserid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		// Hosted by ConversationActivity (with "otheruserid" and "focusFlag" arguments) or by a
		// profile screen (with "otherUserid").
		activity = (RxAppCompatActivity) context;
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.fragment_focus_book);
		// If neither key is present the id stays null and is still passed to the presenter.
		otherUserId = getArguments().getString("otherUserid");
		if (otherUserId == null) {
			otherUserId = getArguments().getString("otheruserid");
		}
		// The fragment is the dialog's listener, so its report and collect choices arrive at
		// itemReportClick and itemCollectClick.
		moreDialog = new MessageMoreDialog(activity);
		moreDialog.setClickMessageMoreListener(this);
		// Must run before setupRecyclerView, because the header ItemView returns the headerView
		// field as it stands.
		setupHeader();
		setupRefresh(contentView);
		setupRecyclerView(contentView);
		loadConversations();
	}


	private void setupHeader() {
		String headPic = SPConfig.getUserInfo(getActivity(), "headPic");
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_conversation_create_message_item, null, false);
		createLayout = (RelativeLayout) headerView.findViewById(R.id.rl_create);
		createLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The composer opens only when the permission check passes; it gets the owner id,
				// the follow state and the "other" tag that onMainEventBus filters on.
				if (Utils.validateUserPermission(activity)) {
					MyCreateMessageActivity.startActivity(activity, otherUserId, getFocusFlag(), "other");
				}
			}
		});
		headImage = (CircleImageView) headerView.findViewById(R.id.img_my_head);
		// With no saved avatar URL, the layout's default image stays.
		if (!TextUtils.isEmpty(headPic)) {
			Glide.with(activity).load(headPic).into(headImage);
		}
	}

	private void setupRefresh(View contentView) {
		refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
		// Pull-to-refresh is disabled; the listener below only closes the refresh animation after
		// one second and loads nothing.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
				new Handler().postDelayed(new Runnable() {
					@Override public void run() {
						refreshLayout.finishRefresh();
					}
				}, 1000);
			}
		});
		refreshLayout.setHeaderHeight(60);
	}

	private void setupRecyclerView(View contentView) {
		adapter = new ConversationAdapter(activity, this, "1");
		recyclerView = (EasyRecyclerView) contentView.findViewById(R.id.easyRecyclerview);
		recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
		recyclerView.setAdapterWithProgress(adapter);
		// The no-network empty view is chosen once at setup and is not swapped back here if the
		// connection returns.
		if (!NetworkUtils.isConnected()) {
			recyclerView.setEmptyView(R.layout.view_no_net);
		}
		adapter.setMore(R.layout.view_more, this);
		adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
			@Override
			public void onNoMoreShow() {
				// Both the no-more and error footers call resumeMore as soon as they show,
				// re-arming the load-more footer.
				adapter.resumeMore();
			}

			@Override
			public void onNoMoreClick() {
			}
		});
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

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The same headerView instance is returned from onCreateView, and onBindView binds
		// nothing.
		adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
			@Override
			public View onCreateView(ViewGroup parent) {
				return headerView;
			}

			@Override
			public void onBindView(View headerView) {
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(CreateMessageEvent event) {
		// Only events tagged "other" affect this fragment: a "success" message reloads the whole
		// list, and non-empty content inserts a local comment with no request. Both branches can
		// run for one event.
		if("success".equals(event.getMsg()) && event.getType().equals("other")){
			LogUtils.i("zjz","创建消息成功");
			loadConversations();
		}
		if(event.getType().equals("other") && !TextUtils.isEmpty(event.getContent())){
			LogUtils.i("zjz","评论成功");
			addComment(event.getPosition(),event.getContent());
		}
	}

	public void  refreshData(){
		loadConversations();
	}

	/**
	 * The presenter is created and attached on the first load; later calls, including refreshData
	 * and the create-message event, reuse it.
	 */
	private void loadConversations(){
		if(presenter == null){
			presenter = new ConversationPresenter(activity);
			presenter.attachView(this);
		}
		presenter.requestConversationList(otherUserId);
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
	public void setConversationList(List<ConversationListResponse.ListEntity> list, int type, boolean hasMore) {
		// Stops the hosting profile's own refresh indicator whenever any response arrives.
		if (activity instanceof OtherUserInfoActivity2) {
			((OtherUserInfoActivity2) activity).stopRefresh();
		}
		this.hasMore = hasMore;
		// Type 1 replaces the list, 2 empties it, 3 appends a page and 4 stops the load-more
		// footer; any other value only updates hasMore.
		switch (type){
			case 1:
				adapter.clear();
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				break;
			case 2:
				adapter.clear();
				break;
			case 3:
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				break;
			case 4:
				adapter.stopMore();
				break;
			default:
				break;
		}
	}

	private void addComment(int position, String content) {
		ConversationListResponse.ListEntity.CommentEntity comment = new ConversationListResponse.ListEntity.CommentEntity();
		comment.content = content;
		comment.nickName = SPConfig.getUserInfo(activity, "nickName");
		comment.headPic = SPConfig.getUserInfo(activity, "headPic");
		comment.userid = SPConfig.getUserInfo(activity, "userid");
		comment.creatdate = TimeUtils.getNowString();

		//评论数量+1（列表有一个头部，数据下标要减一）
		adapter.getAllData().get(position - 1).commenttimes++;
		// The new comment goes first in the entity's list, and notifyItemChanged takes the
		// unshifted adapter position: for example, position 3 updates data index 2, drawn in row
		// 3.
		adapter.getAllData().get(position - 1).comment.add(0, comment);
		adapter.notifyItemChanged(position);
	}

	@Override
	public void itemMoreClick(ConversationListResponse.ListEntity entity, int position) {
		// Kept so the dialog's report and collect callbacks know which conversation they target.
		this.selectedConversation = entity;
		if (moreDialog != null) {
			moreDialog.showDialog();
		}
	}

	/**
	 * The follow state of the page's owner: the "focusFlag" argument, else the hosting profile's.
	 */
	private String getFocusFlag() {
		String focusFlag = getArguments().getString("focusFlag");
		// The argument wins when present; otherwise OtherUserInfoActivity2 is checked before
		// OtherUserInfoActivity, and any other host leaves the result null.
		if (focusFlag == null && activity instanceof OtherUserInfoActivity2) {
			focusFlag = ((OtherUserInfoActivity2) activity).getFocusFlag();
		} else if (focusFlag == null && activity instanceof OtherUserInfoActivity) {
			focusFlag = ((OtherUserInfoActivity) activity).getFocusFlag();
		}
		return focusFlag;
	}

	@Override public void itemHeadClick(ConversationListResponse.ListEntity entity) {
		// Tapping the current user's own head does nothing; any other author opens their profile.
		if(activity != null && !SPConfig.getUserInfo(activity, "userid").equals(entity.talkUserid)) {
			OtherUserInfoActivity2.startActivity(activity, entity.talkUserid);
		}
	}

	@Override
	public void itemCommentClick(boolean isScroll, ConversationListResponse.ListEntity entity, int position) {
		// Passes the adapter position unchanged, together with the "other" tag.
		ConversationDetailActivity.startActivity(getActivity(), entity, position, "other");
	}
	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// Pairs with the register call in onCreateViewLazy, and detaches the view attached in
		// loadConversations.
		EventBus.getDefault().unregister(this);
		if(presenter != null){
			presenter.detachView();
		}
	}

	@Override public void itemReportClick(String reason) {
		if(selectedConversation != null) {
			// Sends the conversation's talkid and talkUserid with the reason encoded by
			// Utils.encodeString; a toast shows only on success.
			ApiUtils.report(activity, selectedConversation.talkid, selectedConversation.talkUserid, "7", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(activity) {
				@Override public void onSuccess(BaseResponse baseResponse) {
					ToastUtils.showShort("举报成功");
				}
			});
		}
		// The dialog closes whether or not a conversation was selected.
		if (moreDialog != null && moreDialog.isShowing()) {
			moreDialog.dismiss();
		}
	}

	@Override public void itemCollectClick() {
		if(selectedConversation != null) {
			// Collects the selected conversation's talkid with type "1"; the dialog then closes
			// either way.
			ApiUtils.addCollect(activity, "1", selectedConversation.talkid,
							new DefaultObserver<BaseResponse>(activity) {
								@Override public void onSuccess(BaseResponse baseResponse) {
									ToastUtils.showShort("收藏成功");
								}
							});
		}
		if (moreDialog != null && moreDialog.isShowing()) {
			moreDialog.dismiss();
		}
	}

	@Override
	public void onLoadMore() {
		// After one second: with no network the footer pauses; when the last response reported no
		// more data it stops; otherwise the presenter fetches the next page, whose result arrives
		// through setConversationList.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!NetworkUtils.isConnected()) {
					ToastUtils.showShort("没有网络！");
					adapter.pauseMore();
				}else{
					if(!hasMore){
						adapter.stopMore();
					}else{
						if(presenter != null){
							presenter.loadMoreConversationList(otherUserId);
						}
					}
				}
			}
		}, 1000);
	}
}
