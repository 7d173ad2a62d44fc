/*
 * Shows one book list. The presenter delivers pages of books plus the list's folder info. The
 * activity groups books with isTop "2" ahead of the rest, hands that order to the recycler
 * adapter, and binds counts and title into the header. Long-pressing a book opens a menu whose
 * labels pick share, subscribe, add-to-list, pin or edit actions. The title-bar more menu drives
 * edit, club linking, privacy, release and delete through the presenter, whose results return
 * through setOperateBookMenuInfoResult. Most actions wait for folderInfo from the first refresh.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.container.LoadingOrEmptyLayout;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ScrollEnableLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.DeleteBookMenuDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookmenu.CreateBookMenuEvent;
import com.telvavex.mkyd.ui.booklist.adapter.DeskBookMenuDetailAdapter;
import com.telvavex.mkyd.ui.booklist.contract.BookMenuDetailContract;
import com.telvavex.mkyd.ui.booklist.presenter.BookMenuDetailPresenter;
import com.telvavex.mkyd.ui.desk.fragment.DeskBookMenuListDialogFragment;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.PopupWindowList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * @Description: 书单详情
 */
@Route(path = "/app/activity/DeskBookMenuDetail")
public class BookMenuDetailActivity extends BaseContainerActivity<BookMenuDetailPresenter>
		implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RealVisibleInterface.OnRealVisibleListener,
		UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogBottomRightClickListener, MyShareDialog.ShareDialogClickClubListener, DeskBookMenuDetailAdapter.OnItemLongClickWithEventListener, BookMenuDetailContract.View<BookFolderCoverResponse> {
	@BindView(R.id.ll_top)
	LinearLayout llTop;
	@BindView(R.id.recycler_book)
	RecyclerView recyclerBook;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.t_top_desc)
	TextView tTopDesc;
	@BindView(R.id.t_total_book_num)
	TextView tTotalBookNum;
	@BindView(R.id.loading_empty)
	LoadingOrEmptyLayout loadingEmpty;
	private DeskBookMenuDetailAdapter adapter;
	/**
	 * Null until a refresh delivers bookMenuInfoMap; the share, more-menu, long-press and dialog
	 * paths check it, and the more-popup handlers rely on that popup only being shown once it is
	 * set.
	 */
	private BookFolderCoverResponse.FolderInfo folderInfo;
	/**
	 * Kept equal to topBooks followed by unTopBooks; after each change it is copied into the
	 * adapter, so adapter positions index this order.
	 */
	private List<BookSubscribeListResponse.ListEntity> allBooks = new ArrayList<>();
	/**
	 * Books with isTop "2" across all loaded pages; cleared only on refresh, so each load-more
	 * page is appended to the existing groups.
	 */
	private List<BookSubscribeListResponse.ListEntity> topBooks = new ArrayList<>();
	private List<BookSubscribeListResponse.ListEntity> unTopBooks = new ArrayList<>();
	/**
	 * Book-list ID from the launching intent's "sysbookmenuid" extra; given to the presenter and
	 * sent as folderId when a book is opened.
	 */
	private String sysBookMenuId;
	private PopupWindowList popupWindowList;
	private BaseRealVisibleUtil realVisibleUtil;
	/**
	 * True while a long-press menu is open; onItemClick ignores taps until the menu's dismiss
	 * listener resets it.
	 */
	private boolean popupShowing;
	/**
	 * Club IDs linked to this list, handed to the club picker and replaced by the picker's
	 * selection event.
	 */
	private ArrayList<String> clubIds = new ArrayList<>();
	/**
	 * Lets scrolling be switched off while a long-press menu is open.
	 */
	private ScrollEnableLinearLayoutManager layoutManager;
	private MyShareDialog shareDialog;
	private TextView deleteView;
	private TextView addClubView;
	private TextView editView;
	private TextView releaseView;
	private TextView privateView;
	/**
	 * Built on the first more-button tap and reused after that.
	 */
	private EasyPopup morePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.activity_book_menu_detail, container, true);
		ButterKnife.bind(this);
		sysBookMenuId = getIntent().getStringExtra("sysbookmenuid");
		// Must exist before initBookList, which hands it to the adapter; building the adapter
		// first would give it null.
		realVisibleUtil = new BaseRealVisibleUtil();
		realVisibleUtil.setOnRealVisibleListener(this);
		addTitleAction(new TitleBarLayout.ImageAction(R.drawable.icon_share_big_black) {
			@Override
			public void performAction(View view) {
				shareBookMenu();
			}
		});
		addTitleAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_black) {
			@Override
			public void performAction(View view) {
				if (folderInfo != null) {
					initMorePopup();
					// Anchors below title-bar action index 1, the more icon added after the share
					// icon.
					morePopup.showAtAnchorView(mTitleBarLayout.getActionViewByIndex(1), EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);
				}
			}
		});
		llTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (folderInfo != null) {
					ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("folderId", folderInfo.bookmenuid).navigation();
				}
			}
		});
		initBookList();
		initShareDialog();
		// Shows the empty layout until the first page answers; onRefreshComplete hides it if books
		// arrive.
		loadingEmpty.showEmptyDataLayout();
		// Page 0 is requested here and again on every pull-to-refresh.
		getPresenter().onRefreshData(0);
		// Matched by the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	private void shareBookMenu() {
		if (folderInfo != null && shareDialog != null) {
			// Shares the list itself with share ID "37" and the list ID as ext1; the club and
			// bottom-right options route back to shareDialogClickClub and
			// shareDialogBottomRightClick.
			shareDialog.show(ShareConfig.Builder().setShareid("37").setExt1(folderInfo.bookmenuid).setShowClub(true).setShowBottomRight(true));
		}
	}

	private void initShareDialog() {
		// Only the first call builds and wires the dialog, so repeated calls keep one instance and
		// one set of listeners.
		if (shareDialog == null) {
			shareDialog = new MyShareDialog(this);
			shareDialog.setUmShareResultCallBack(this);
			shareDialog.setShareDialogBottomRightClickListener(this);
			shareDialog.setShareDialogClickClubListener(this);
		}
	}

	private void initMorePopup() {
		if (morePopup == null) {
			morePopup = EasyPopup.create()
					.setContentView(this, R.layout.layout_book_menu_detail_more_popup)
					.setAnimationStyle(R.style.RightTop2PopAnim)
					.setWidth(SizeUtils.dp2px(174))
					.setBackgroundDimEnable(true)
					.setDimValue(0)
					.setFocusAndOutsideEnable(true)
					.apply();
			// Views and role-based visibility are set only here, so they reflect folderInfo as it
			// was when the popup was first built.
			initMorePopupViews();
		}
	}

	private void initMorePopupViews() {
		addClubView = (TextView) morePopup.findViewById(R.id.t_add_club);
		deleteView = (TextView) morePopup.findViewById(R.id.t_delete);
		editView = (TextView) morePopup.findViewById(R.id.t_edit);
		releaseView = (TextView) morePopup.findViewById(R.id.t_release);
		privateView = (TextView) morePopup.findViewById(R.id.t_private);
		// Club linking and editing appear only for userRole "1"; delete, release and privacy are
		// always visible.
		addClubView.setVisibility("1".equals(folderInfo.userRole) ? View.VISIBLE : View.GONE);
		editView.setVisibility("1".equals(folderInfo.userRole) ? View.VISIBLE : View.GONE);
		addClubView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		editView.setOnClickListener(this);
		releaseView.setOnClickListener(this);
		privateView.setOnClickListener(this);
		// Label shows 取消私密 for menuType "2" and 设为私密 otherwise; setOperateBookMenuInfoResult flips
		// it after each successful toggle.
		if ("2".equals(folderInfo.menuType)) {
			privateView.setText("取消私密");
		} else {
			privateView.setText("设为私密");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with clearRealVisibleTag in onPause, so each return to the screen recounts
		// visible rows.
		calculateRealVisible();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		clearRealVisibleTag();
	}

	private void clearRealVisibleTag() {
		if (realVisibleUtil != null) {
			realVisibleUtil.clearRealVisibleTag();
		}
	}

	private void calculateRealVisible() {
		if (realVisibleUtil != null) {
			// Passes an offset of 98dp plus the status-bar height to the helper.
			realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(98) + TitleBarLayout.getStatusBarHeight());
		}
	}

	private void dismissMorePopup() {
		if (morePopup != null) {
			morePopup.dismiss();
		}
	}

	private void initBookList() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getPresenter().onRefreshData(0);
			}
		});
		// The adapter shares realVisibleUtil with this activity's visibility passes.
		adapter = new DeskBookMenuDetailAdapter(realVisibleUtil);
		layoutManager = new ScrollEnableLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Counts visibility only when scrolling comes to rest, not on every frame.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					calculateRealVisible();
				}
			}
		});
		recyclerBook.setAdapter(adapter);
		recyclerBook.setLayoutManager(layoutManager);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickWithEventListener(this);
		adapter.setOnLoadMoreListener(this, recyclerBook);
	}

	@Override
	protected BookMenuDetailPresenter providePresenter(Context context) {
		return new BookMenuDetailPresenter(context, this, sysBookMenuId);
	}

	@Override
	public void onRefreshComplete(BookFolderCoverResponse data, LoadMore loadMore) {
		// Stops the pull-to-refresh spinner whatever the response holds.
		refreshLayout.finishRefresh();
		// Clearing the groups here, not in sortBookList, is what makes a refresh start over while
		// load-more keeps earlier pages.
		topBooks.clear();
		unTopBooks.clear();
		if (data.bookMenuInfoMap != null) {
			bindFolderInfo(data.bookMenuInfoMap);
		}
		// Non-empty page: regroup, replace the adapter data with allBooks and hide the empty
		// layout; e.g. A (isTop "1"), B ("2"), C ("1") show as B, A, C.
		if (data.bookInfoList != null && data.bookInfoList.size() != 0) {
			sortBookList(data.bookInfoList);
			LogUtils.i("zjz", "totalData.size= " + allBooks.size());
			adapter.getData().clear();
			adapter.addData(allBooks);
			updateLoadMoreState(LoadMore.COMPLETE);
			loadingEmpty.setVisibility(View.GONE);
		} else {
			// An empty or missing list shows the empty layout and completes the footer.
			loadingEmpty.setVisibility(View.VISIBLE);
			loadingEmpty.showEmptyDataLayout();
			updateLoadMoreState(LoadMore.COMPLETE);
		}
		// Counts visibility 200 ms later, after the adapter has been given the rows.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				calculateRealVisible();
			}
		}, 200);
	}

	/**
	 * Keeps server order inside each group and rebuilds allBooks as the two groups in sequence;
	 * because the groups persist across pages, a second page's pinned book lands after the first
	 * page's pinned books but ahead of every unpinned one.
	 */
	private void sortBookList(List<BookSubscribeListResponse.ListEntity> data) {
		for (int i = 0; i < data.size(); i++) {
			if ("2".equals(data.get(i).getIsTop())) {
				topBooks.add(data.get(i));
			} else {
				unTopBooks.add(data.get(i));
			}
		}
		LogUtils.i("zjz", "topData.size= " + topBooks.size());
		LogUtils.i("zjz", "unTopData.size= " + unTopBooks.size());
		allBooks.clear();
		allBooks.addAll(topBooks);
		allBooks.addAll(unTopBooks);
	}

	private void bindFolderInfo(BookFolderCoverResponse.FolderInfo data) {
		// Stored first so menus and actions can use it once the header is bound.
		folderInfo = data;
		String likeNum = Utils.formatIntegerNum2TenThousand(data.praiseNum);
		String commentNum = Utils.formatIntegerNum2TenThousand(data.commentNum);
		String joinNum = Utils.formatIntegerNum2TenThousand(data.joinNum);
		// Header reads likes, comments and desk-join count in that order, each formatted by
		// Utils.formatIntegerNum2TenThousand.
		tTopDesc.setText(String.format("%s赞 | %s评论 | %s加入到书桌", likeNum, commentNum, joinNum));
		tTotalBookNum.setText(String.format("共%s本", data.bookNum));
		setTitleText(data.menuTitle, false);
		// Appends each linked club's ID to clubIds; a null linkClubList leaves clubIds as is.
		if (data.linkClubList != null) {
			for (int i = 0; i < data.linkClubList.size(); i++) {
				BookFolderCoverResponse.LinkClub linkClub = data.linkClubList.get(i);
				clubIds.add(linkClub.clubid);
			}

		}
	}

	@Override
	public void onLoadMoreComplete(BookFolderCoverResponse data, LoadMore loadMore) {
		// A null response is ignored; an empty page ends loading with the no-more footer,
		// otherwise the page is merged into the groups and the whole adapter list replaced.
		if (data != null) {
			if (data != null && data.bookInfoList != null && data.bookInfoList.size() != 0) {
				sortBookList(data.bookInfoList);
				LogUtils.i("zjz", "totalData.size= " + allBooks.size());
				adapter.getData().clear();
				adapter.addData(allBooks);
				updateLoadMoreState(LoadMore.COMPLETE);
			} else {
				updateLoadMoreState(LoadMore.NOMORE);
			}
		}
	}


	/**
	 * 更新footerView
	 *
	 * @param loadMoreType
	 */
	private void updateLoadMoreState(LoadMore loadMoreType) {
		// DISABLE calls loadMoreEnd(true) while NOMORE uses the no-argument form; other values
		// leave the footer alone.
		switch (loadMoreType) {
			case COMPLETE:
				adapter.loadMoreComplete();
				break;
			case FAILED:
				adapter.loadMoreFail();
				break;
			case NOMORE:
				adapter.loadMoreEnd();
				break;
			case DISABLE:
				adapter.loadMoreEnd(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// The presenter decides which page comes next.
		getPresenter().onLoadMoreData();
	}

	@Override
	public void onItemLongClickWithEvent(BaseQuickAdapter adapter, final View view, int position, final MotionEvent event) {
		// The menu needs folderInfo for the role, so a long press before the first refresh does
		// nothing.
		if (folderInfo != null) {
			// Highlights the row while the menu is open; the dismiss listener then sets selection
			// to the pin state, so pinned rows stay selected.
			view.setSelected(true);
			final BookSubscribeListResponse.ListEntity item = this.adapter.getItem(position);
			if (item != null) {
				final String role = folderInfo.userRole;
				final boolean top = "2".equals(item.getIsTop());
				final List<String> list;
				// Four label arrays cover role "1" versus any other role and pinned versus
				// unpinned; a label only acts if it matches a case string in handleMenuAction.
				if ("1".equals(role)) {
					if (top) {
						list = Arrays.asList(getResources().getStringArray(R.array.book_menu_detail_longclick2));
					} else {
						list = Arrays.asList(getResources().getStringArray(R.array.book_menu_detail_longclick1));
					}
				} else {
					if (top) {
						list = Arrays.asList(getResources().getStringArray(R.array.book_menu_detail_longclick4));
					} else {
						list = Arrays.asList(getResources().getStringArray(R.array.book_menu_detail_longclick3));
					}
				}

				// Wrapped in an ArrayList since Arrays.asList gives a fixed-size view of the
				// array.
				showLongClickMenu(view, new ArrayList<>(list), top, item, event);
			}
		}
	}

	private void showLongClickMenu(final View view, final List<String> items, final boolean top, final BookSubscribeListResponse.ListEntity item, MotionEvent event) {
		popupWindowList = new PopupWindowList(this);
		popupWindowList.setAnchorView(view);
		popupWindowList.setItemData(items);
		popupWindowList.setModal(true);
		// Scrolling, pull-to-refresh and popupShowing are restored only by this dismiss listener.
		popupWindowList.show(event, new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				view.setSelected(top);
				layoutManager.setScrollEnabled(true);
				refreshLayout.setEnableRefresh(true);
				popupShowing = false;
			}
		});
		popupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hides the menu before acting, which also triggers the dismiss listener.
				popupWindowList.hide();
				// The chosen label, not its position, selects the action.
				handleMenuAction(items.get(position), item);
			}
		});
		// Locks the list while the menu is up; the lock is undone in the dismiss listener above.
		layoutManager.setScrollEnabled(false);
		refreshLayout.setEnableRefresh(false);
		popupShowing = true;
	}

	/**
	 * 处理菜单
	 *
	 * @param action
	 * @param item
	 */
	private void handleMenuAction(String action, BookSubscribeListResponse.ListEntity item) {
		// Labels not listed here fall through and do nothing.
		switch (action) {
			case "分享":
				shareBook(item);
				break;
			case "加入书桌":
				//将书籍添加到书桌
				getPresenter().userSubscribe(item.getBookid(), item.getClubid(), "1", item.getSubscribeType());
				break;
			case "添加到书单":
				ArrayList<String> ids = new ArrayList<>();
				ids.add(item.getBookid());
				// Opens the list picker for this single book, passing false and "3" to
				// newInstance.
				DeskBookMenuListDialogFragment.newInstance(false, ids, "3").show(getSupportFragmentManager(), "deskBookMenuDetail");
				break;
			case "置顶":
			// Both labels send the same "top" request; setOperateBookMenuInfoResult reads the
			// book's current isTop to tell which way it went.
			case "取消置顶":
				getPresenter().operateBookMenuInfo("top", folderInfo.bookmenuid, null, null, item);
				break;
			case "编辑书单":
				// 编辑书单
				if (Utils.validateBindPhone(this)) {
					ARouter.getInstance().build("/app/activity/createBookMenu").withString("folderId", folderInfo.bookmenuid).withBoolean("editFolder", true).navigation();
				} else {
					Utils.showBindPhoneDialog(this);
				}
				break;
		}
	}

	@Override
	public void setOperateBookMenuInfoResult(BookSubscribeListResponse.ListEntity item, String type) {
		if ("top".equals(type)) {
			// Unpinning moves the book to the front of unTopBooks; e.g. top [B, D] and unpinned
			// [A, C] become top [B] and unpinned [D, A, C], shown as B, D, A, C.
			if ("2".equals(item.getIsTop())) {
				// 取消置顶
				ToastUtils.showShort("取消置顶成功");
				item.setIsTop("1");
				topBooks.remove(item);
				unTopBooks.add(0, item);
				allBooks.clear();
				allBooks.addAll(topBooks);
				allBooks.addAll(unTopBooks);
				adapter.getData().clear();
				adapter.addData(allBooks);
			} else {
				// 置顶
				ToastUtils.showShort("置顶成功");
				// Pinning moves the book to the front of both topBooks and allBooks; e.g. B, A, C
				// with B pinned becomes A, B, C, still equal to topBooks followed by unTopBooks.
				item.setIsTop("2");
				allBooks.remove(item);
				unTopBooks.remove(item);
				topBooks.add(0, item);
				allBooks.add(0, item);
				adapter.getData().clear();
				adapter.addData(allBooks);
			}
		} else if ("del".equals(type) || "rel".equals(type)) {
			// Both a deleted and a released list close this screen.
			finish();// 删除或释放书单
		} else if ("edit".equals(type)) {
			// The "edit" request only comes from the more popup, so privateView exists here;
			// menuType flips between "2" and "0".
			if ("2".equals(folderInfo.menuType)) {
				// 取消私密成功
				privateView.setText("设为私密");
				folderInfo.menuType = "0";
				ToastUtils.showShort("取消私密成功");
			} else {
				// 设为私密成功
				privateView.setText("取消私密");
				folderInfo.menuType = "2";
				ToastUtils.showShort("设为私密成功");
			}
		}
	}

	@Override
	public void setUserSubscribeResult(boolean isSubscribe) {
		// A failed subscribe is silent.
		if (isSubscribe) {
			ToastUtils.showShort("添加成功");
		}
	}


	private void shareBook(BookSubscribeListResponse.ListEntity mItem) {
		if (shareDialog != null) {
			String bookId = mItem.getBookid();
			// Shares a single book with share ID "24" and its book ID as ext1.
			shareDialog.show(ShareConfig.Builder().setShareid("24").setExt1(bookId));
		}
	}


	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Taps are dropped while a long-press menu is open, so closing that menu does not also
		// open a book.
		if (!popupShowing) {
			Map<String, String> map = new HashMap<>();
			if (folderInfo != null) {
				// clubId is added only when the folder has one, and folderId only when the intent
				// supplied an ID.
				if (!TextUtil.isEmpty(folderInfo.clubid)) {
					map.put("clubId", folderInfo.clubid);
				}
			}
			if (!TextUtils.isEmpty(sysBookMenuId)) {
				map.put("folderId", sysBookMenuId);
			}
			map.put("isShowRecomm", "0");
			BookReadingUtils.openBook(BookMenuDetailActivity.this, this.adapter.getData().get(position).getBookid(), map);
			// Reports the click with the position as text and the book ID prefixed by "b_".
			ReportShareEventUtils.reportcclick(this, "deskBookMenuDetail", String.valueOf(position), "b_" + this.adapter.getData().get(position).getBookid(),
					this.adapter.getData().get(position).getSubscribeType(), null);
		}
	}

	@Override
	public void onUMShareStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onUMShareSuccess(SHARE_MEDIA share_media) {

	}

	@Override
	public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

	}

	@Override
	public void onUMShareCancel(SHARE_MEDIA share_media) {

	}

	@Override
	public void onClick(View v) {
		// Handles the more-popup items; their views are wired to this listener in
		// initMorePopupViews.
		switch (v.getId()) {
			case R.id.t_edit:
				if (Utils.validateBindPhone(BookMenuDetailActivity.this)) {
					ARouter.getInstance().build("/app/activity/createBookMenu").withString("folderId", folderInfo.bookmenuid).withBoolean("editFolder", true).navigation();
				} else {
					Utils.showBindPhoneDialog(BookMenuDetailActivity.this);
				}
				// The popup closes after an edit attempt whichever branch ran.
				dismissMorePopup();
				break;
			case R.id.t_add_club:
				// Sends the current clubIds and list ID to the club picker; its choice comes back
				// as a CreateBookMenuEvent.
				ARouter.getInstance().build("/app/activity/selectClub").withStringArrayList("clubids", clubIds).withString("folderId", folderInfo.bookmenuid).navigation();
				dismissMorePopup();
				break;
			case R.id.t_private:
				// Privacy, release and delete close the popup themselves, only once a request is
				// sent.
				togglePrivate();
				break;
			case R.id.t_release:
				showReleaseDialog();
				break;
			case R.id.t_delete:
				showDeleteDialog();
				break;
		}
	}

	private void showReleaseDialog() {
		if (folderInfo != null) {
			new PromptCenterDialog(this, "确认释放该书单？", "释放后将从书桌中删除该书单，并将书单中的所有书籍移动添加至书桌",
					true, "type_content_center", true, "确定释放", "取消", new Complete() {
				@Override
				public void confirm() {
					// Sends a "rel" request; on success setOperateBookMenuInfoResult finishes the
					// activity.
					getPresenter().operateBookMenuInfo("rel", folderInfo.bookmenuid, null, null, null);
					dismissMorePopup();
				}

				@Override
				public void cancel() {

				}
			}).show();
		}

	}

	private void togglePrivate() {
		// Sends the current menuType; an empty one shows a toast instead and leaves the popup
		// open.
		if (folderInfo != null && !TextUtils.isEmpty(folderInfo.menuType)) {
			getPresenter().operateBookMenuInfo("edit", folderInfo.bookmenuid, folderInfo.menuType, null, null);
			dismissMorePopup();
		} else {
			ToastUtils.showShort("设为私密");
		}
	}

	private void showDeleteDialog() {
		if (folderInfo != null) {
			new DeleteBookMenuDialog(this, new DeleteBookMenuDialog.DeleteCallBack() {
				@Override
				public void deleteCallBack(boolean isSelected) {
					dismissMorePopup();
					// A checked box sends clearBooks "2", unchecked "1"; a successful "del"
					// finishes the activity.
					String clearBooks = isSelected ? "2" : "1";
					getPresenter().operateBookMenuInfo("del", folderInfo.bookmenuid, null, clearBooks, null);
				}
			}).show();
		}
	}

	@Override
	public void shareDialogBottomRightClick() {
		//发送动态分享
		if (folderInfo != null) {
			// Copies the folder's ID, covers, title, description and browse count into the shape
			// the publish screen takes.
			ChooseBookMenuResponse.ListEntity bookMenuInfo = new ChooseBookMenuResponse.ListEntity();
			bookMenuInfo.bookRenderId = folderInfo.bookmenuid;
			bookMenuInfo.coverImg = folderInfo.coverImg;
			bookMenuInfo.bookImgs = folderInfo.bookImgs;
			bookMenuInfo.title = folderInfo.menuTitle;
			bookMenuInfo.desc = folderInfo.menuDesc;
			bookMenuInfo.readNum = folderInfo.browseNum;
			DynamicPublishActivity.startActivity(this, "dynamic_from_desk", bookMenuInfo);
		}
	}

	@Override
	public void shareDialogClickClub(int platform, final QueryminejoinclublistResponse.JoinClubListEntity clubEntity) {
		//圈内点击分享
		if (folderInfo != null) {
			// Builds a book-list card from folderInfo, the stored user ID and the app version,
			// sent as JSON.
			CustomBookListInfo customBookListInfo = new CustomBookListInfo();
			customBookListInfo.setCoverImg(folderInfo.coverImg);
			customBookListInfo.setMenuTitle(folderInfo.menuTitle);
			customBookListInfo.setBookMenuId(folderInfo.bookmenuid);
			customBookListInfo.setCreateUid(folderInfo.userid);
			customBookListInfo.setCreateNickName(folderInfo.nickName);
			customBookListInfo.setPraiseNum(folderInfo.praiseNum);
			customBookListInfo.setBookNum(folderInfo.bookNum);
			customBookListInfo.setBookImgs(folderInfo.bookImgs);
			customBookListInfo.setUserid(SPConfig.getUserInfo(BookMenuDetailActivity.this, "userid"));
			customBookListInfo.setVersion(AppVersionUtils.getVerName(BookMenuDetailActivity.this));
			customBookListInfo.setExt("26");
			LogUtils.i("zjz", "data=" + new Gson().toJson(customBookListInfo) + ",clubid=" + clubEntity.getClubid());
			// The same "26" used as ext is passed as the message type to the chosen club.
			SendCustomMessageUtils.sendCustomMessage(clubEntity.getClubid(), new Gson().toJson(customBookListInfo), "26", new SendCustomMessageUtils.SendMessageListener() {
				@Override
				public void sendMessageResult(int messageResult) {
					// Points are reported only when sending succeeded.
					if (messageResult == SendCustomMessageUtils.SEND_MESSAGE_SUCCESS) {
						ReportAddIntegeral.addIntegeralNew(BookMenuDetailActivity.this, clubEntity.getClubid(), ReportAddIntegeral.RECOMMENDBOOK, SPConfig.getUserInfo(BookMenuDetailActivity.this, "userid"));
					}
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(CreateBookMenuEvent event) {
		// Only SELECT_CLUB events matter; the list reference is replaced, not merged.
		if (event.getType().equals(CreateBookMenuEvent.SELECT_CLUB)) {
			clubIds = event.getSelectClubIds();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters first; nulling realVisibleUtil makes the visibility helpers' null guards
		// skip it afterwards.
		EventBus.getDefault().unregister(this);
		if (realVisibleUtil != null) {
			realVisibleUtil.release();
			realVisibleUtil = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRealVisible(int position, String reportParam) {
		LogUtils.e("cpv", "deskBookMenuDetail_Tag=" + reportParam);
		// An empty reportParam reports nothing.
		if (!TextUtils.isEmpty(reportParam)) {
			Map<String, String> paramsMap = new HashMap<>();
			// The bracket class makes | literal; a bare "|" regex would split between every
			// character.
			String[] reportArrays = reportParam.split("[|]");
			LogUtils.e("cpv", "上报的组数" + reportArrays.length);
			for (int i = 0; i < reportArrays.length; i++) {
				// Each "|"-separated group is split on commas and handed, with paramsMap, to
				// Utils.bookAddReportParam.
				Utils.bookAddReportParam(paramsMap, reportArrays[i].split(","));
			}
			LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
			if (paramsMap.size() != 0) {
				for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
					LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
					String[] strings = entry.getValue().split(",");
					LogUtils.e("cpv", "开始上报deskBookMenuDetail==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(strings[0]) + ",ext2=" + Utils.bookParamSubstring(strings[1]) + ",ext3=" + Utils.bookParamSubstring(strings[2]));
					// Reports each entry once, its key as ext0 and the first three comma-separated
					// parts of its value, each passed through Utils.bookParamSubstring, as ext1 to
					// ext3.
					ReportShareEventUtils.reportcpv(this, entry.getKey(), Utils.bookParamSubstring(strings[0]), Utils.bookParamSubstring(strings[1]), Utils.bookParamSubstring(strings[2]), null);
				}
			}
		}
	}
}
