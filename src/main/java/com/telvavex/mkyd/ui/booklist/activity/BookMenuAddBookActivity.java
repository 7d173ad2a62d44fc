/*
 * Lets the user pick books from their subscribed list to add to a book menu. The caller's current
 * selection arrives as the "data" extra, and the screen changes that list in place as rows are
 * tapped. When the subscriptions load, each row whose bookid matches a selected entry is shown
 * checked. The search row opens the search screen with the same list. The completion action posts
 * a CreateBookMenuEvent of type SELECT_BOOK carrying the list and closes the screen. A
 * FinishActivityEvent from the search screen also closes it.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookmenu.SelectDeskBookAdapter;
import com.telvavex.mkyd.event.bookmenu.CreateBookMenuEvent;
import com.telvavex.mkyd.event.bookmenu.FinishActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

@Route(path = "/app/activity/selectBook")
public class BookMenuAddBookActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.llMyDesk)
    LinearLayout  llMyDesk;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectDeskBookAdapter adapter;
    /**
     * Shared selection state: it comes from the caller, is passed on to the search screen and is
     * posted back in the event. Entries are added by reference and removed by equality or by
     * matching bookid.
     */
    private ArrayList<BookSubscribeListResponse.ListEntity> selectedBooks;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_menu_add_book;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Unchecked cast of the caller's extra. Later steps call size and add on it with no null
        // check, so the caller is expected to always supply a list.
        selectedBooks = (ArrayList<BookSubscribeListResponse.ListEntity>) getIntent().getSerializableExtra("data");
        initTitleBar();
        initRecyclerView();
        // Registration lets a FinishActivityEvent close this screen. It is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        loadSubscribedBooks();

    }

    /**
     * No presenter is used; the subscription list is fetched directly through ApiUtils in
     * loadSubscribedBooks.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {
        title_bar.setTitle("添加书籍");
        title_bar.setTitleSize(18.0F);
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
        // The screen starts with an inert, dimmed completion action. The first row tap swaps in
        // the working one.
        updateCompleteAction(false);
    }


    /**
     * Each call removes all title bar actions before adding one, so there is only ever one
     * completion action. The disabled variant has an empty performAction and the text3 color,
     * while the enabled one uses text1.
     */
    private void updateCompleteAction(boolean isEnable) {
        if (isEnable) {
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text1));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                    // The fast double-click guard keeps a quick second tap from posting a second
                    // event after the first has already finished the screen.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        CreateBookMenuEvent createBookMenuEvent = new CreateBookMenuEvent(CreateBookMenuEvent.SELECT_BOOK);
                        createBookMenuEvent.setSelectBooks(selectedBooks);
                        EventBus.getDefault().post(createBookMenuEvent);
                        BookMenuAddBookActivity.this.finish();
                    }
                }
            });
        } else {
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text3));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new SelectDeskBookAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        ARouter.getInstance()
                .build("/app/activity/searchBook")
                .withSerializable("data", selectedBooks)
                .navigation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Guards against a stale or out-of-range position before any getItem call.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // A checked row with no recommendation reason is unchecked at once. If a reason was
        // entered, removal waits for the dialog's confirm.
        if (adapter.getItem(position).isCheck()) {
            if (TextUtil.isEmpty(adapter.getItem(position).getRecommentReason())) {
                removeBook(position);
            } else {
                showDeleteDialog(position);
            }
        } else {
            adapter.getItem(position).setCheck(true);
            // This screen tags the books it adds with source "1"; the search screen tags its books
            // with "2".
            adapter.getItem(position).setSource("1");
            selectedBooks.add(adapter.getItem(position));
        }
        adapter.notifyItemChanged(position);
        // Runs after removals too, so once any row is tapped the caller can receive the list even
        // if it ends up empty.
        updateCompleteAction(true);
    }

    /**
     * Unchecks the row and drops it from the selection. It first removes by equality. When
     * contains finds no equal entry, for example when the row came fresh from the network and was
     * checked only by bookid, it removes the first entry with the same bookid instead.
     */
    private void removeBook(int position) {
        adapter.getItem(position).setCheck(false);
        if (selectedBooks.contains(adapter.getItem(position))) {
            selectedBooks.remove(adapter.getItem(position));
        } else {

            for (int i = 0; i < selectedBooks.size(); i++) {
                if (selectedBooks.get(i).getBookid().equals(adapter.getItem(position).getBookid())) {
                    selectedBooks.remove(i);
                    break;
                }

            }
        }
    }


    //加载我订阅的书籍
    private void loadSubscribedBooks() {
        // Loads the subscription list with no extra parameters. Both outcomes are handled on the
        // observer below.
        ApiUtils.bookSubscribeList(thisActivity, null, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleSubscribeFail((BookSubscribeListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSubscribeList((BookSubscribeListResponse) baseResponse);
            }

            public void handleSubscribeList(BookSubscribeListResponse bookSubscribeListResponse) {
                // A null response or an empty list both lead to the empty view. Otherwise the
                // header container is shown and the rows are marked before they reach the adapter.
                if (bookSubscribeListResponse == null || bookSubscribeListResponse.getList().size() == 0) {
                    showEmptyView();
                } else {
                    llMyDesk.setVisibility(View.VISIBLE);
                    // Each selected book checks the first loaded entry with the same bookid and
                    // stops. For example, with 2 selected books and 30 loaded ones, at most 60
                    // comparisons are made. The code only sets check to true, so entries that
                    // match nothing keep whatever check state they arrived with.
                    for (int i = 0; i < selectedBooks.size(); i++) {
                        for (int j = 0; j < bookSubscribeListResponse.getList().size(); j++) {
                            if (selectedBooks.get(i).getBookid().equals(bookSubscribeListResponse.getList().get(j).getBookid())) {
                                bookSubscribeListResponse.getList().get(j).setCheck(true);
                                break;
                            }
                        }
                    }
                    adapter.setNewData(bookSubscribeListResponse.getList());
                }
            }

            // A failed request shows the same empty view as an empty list.
            public void handleSubscribeFail(BookSubscribeListResponse bookSubscribeListResponse) {
                showEmptyView();
            }
        });

    }

    private void showEmptyView() {
        // Hides the header container and lets the adapter show the empty layout in place of rows.
        llMyDesk.setVisibility(View.GONE);
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    protected void onDestroy() {
        // Drops the selection reference before unregistering from EventBus.
        selectedBooks = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The search screen posts this event when its completion is tapped. Delivery on the main
     * thread lets finish run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    /**
     * Confirm removes the book and redraws its row; cancel leaves the selection unchanged. The
     * completion action is not changed here, because the row tap that opened the dialog has
     * already enabled it.
     */
    public void showDeleteDialog(int position) {
        PromptCenterDialog promptCenterDialog = new PromptCenterDialog(thisActivity, "确定删除？", "删除后将清除您填写的推荐理由", true, "type_content_center", true, "确定", "取消", new Complete() {
            @Override
            public void confirm() {
                removeBook(position);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void cancel() {

            }
        });
        promptCenterDialog.show();
    }
}
