/*
 * Shows a club's bookstore as a three-column grid loaded page by page through
 * EditBookStorePresenter, and lets the user add, delete and reorder books. A long press switches
 * on edit mode: the adapter shows its edit state, the tip changes, and the title's add icon is
 * replaced by a confirm action that sends the current order as "|"-joined book ids. Books are
 * added from the search screen's result or an EditBookSearchEvent and deleted through the holder
 * callback. Each successful add or delete resets paging and reloads from page 0. The presenter
 * reports back through the EditBookStoreView methods, which update the adapter, the page counter
 * and the count in the title.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.callback.drag.ItemDragCallback;
import com.telvavex.mkyd.event.EditBookSearchEvent;
import com.telvavex.mkyd.event.FreshEvent;
import com.telvavex.mkyd.ui.readingparty.adapter.EditBookStoreNewAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.EditBookStorePresenter;
import com.telvavex.mkyd.ui.readingparty.view.EditBookStoreView;
import com.telvavex.mkyd.ui.readingparty.viewholder.EditBookStoreHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

// 编辑书店
public class EditBookStoreActivity extends BaseActivity<EditBookStorePresenter> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, EditBookStoreView, EditBookStoreHolder.ItemClickListener{


    private TitleBarLayout titleBar;
    private RecyclerView recyclerView;
    private EditBookStoreNewAdapter adapter;
    private ItemDragCallback dragCallback;
    private ItemTouchHelper touchHelper;
    private TextView tipsView;
    /**
     * Next page to request. It starts at 0, setPageData advances it after each page, and a
     * successful add or delete resets it to 0.
     */
    private int pageNo;
    /**
     * Total from the latest page response, used to block the add action at 50.
     */
    private int bookCount;
    private String clubId;
    /**
     * Changed only through updateTips; it stops repeated long presses from rebuilding the title
     * actions.
     */
    private boolean editMode = false;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_book_store;
    }



    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so search events reach this screen only
        // while it is alive.
        EventBus.getDefault().register(this);
        initTitleBar();
        initRecyclerView();
        initTipsView();

        clubId = getIntent().getStringExtra("clubId");

        // clubId is read first so that the first request, page 0, carries it.
        mvpPresenter.getReadingPartyBookStoreList(clubId, pageNo);
    }

    // 初始化提示View
    private void initTipsView() {
        tipsView = (TextView) findViewById(R.id.tv_tips);
    }

    @Override
    protected EditBookStorePresenter createPresenter() {
        return new EditBookStorePresenter(thisActivity, this);
    }


    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("编辑书店");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The screen opens in view mode, with only the add icon.
        setTitleActions(true);
    }

    private void setTitleActions(boolean show) {

        if(show) {
            // Both branches clear the actions first, so the bar never holds the add icon and the
            // confirm text together.
            titleBar.removeAllActions();

            titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_add_green) {
                @Override
                public void performAction(View view) {

                    // The limit matches the "/50" in the title; at 50 or more only a toast is
                    // shown.
                    if(bookCount < 50) {
                        Intent intent = new Intent(EditBookStoreActivity.this, EditBookStoreSearchActivity.class);
                        // Request code 4 is the one onActivityResult matches.
                        startActivityForResult(intent, 4);
                    } else {
                        ToastUtils.showShort("书店的书达到上限");
                    }


                }
            });
        } else {
            titleBar.removeAllActions();

            titleBar.setActionTextColor(getResources().getColor(R.color.color_main_tone));

            titleBar.addAction(new TitleBarLayout.TextAction("确认") {
                @Override
                public void performAction(View view) {
                    // Leaves edit mode before the request is sent, so the grid returns to normal
                    // while the order is saved.
                    setAdapterEditMode(false);
                    updateTips(false);
                    setTitleActions(true);

                    // 拼接bookids
                    StringBuilder bookIdBuilder = new StringBuilder();

                    // Joins the ids in their displayed order: a, b, c become "a|b|c", with no
                    // trailing separator, and an empty list gives "".
                    for(int i = 0; i< adapter.getData().size(); i++) {
                        if(i == adapter.getData().size()-1) {
                            bookIdBuilder.append(adapter.getItem(i).getBookid());
                        } else {
                            bookIdBuilder.append(adapter.getItem(i).getBookid()).append("|");
                        }
                    }

                    // Type "3" with position -1; setEditBookResult does nothing for "3", so the
                    // grid keeps the order the user arranged.
                    mvpPresenter.editBookStore(clubId, bookIdBuilder.toString(), "3", -1, pageNo+"");
                }
            });
        }
    }

    // 更改适配器的编辑状态
    private void setAdapterEditMode(boolean show) {
        // Every holder's edit state changes, so the whole list is redrawn instead of single items.
        adapter.setShowEdit(show);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.easyRecyclerview);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter = new EditBookStoreNewAdapter(null, this);

        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);

        // The drag callback wraps the adapter, and the confirm action later reads the order back
        // from adapter.getData().
        dragCallback = new ItemDragCallback(adapter);

        touchHelper = new ItemTouchHelper(dragCallback);

        touchHelper.attachToRecyclerView(recyclerView);

        // 触发长按
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit mode is entered only once; later long presses are still consumed but change
                // nothing.
                if(!editMode) {
                    setAdapterEditMode(true);
                    updateTips(true);
                    setTitleActions(false);
                }
                return true;
            }
        });
    }

    // 处理编辑书店结果
    @Override
    public void setEditBookResult(boolean isSuccess, String bookId, String editType, int position) {

        if(isSuccess) {
            // editType   1=加书  2=减书    3=拖拽
            if(editType.equals("1")) {  // 加书，刷新第一页
                // Add and delete both restart paging at 0 and reload, so the list and bookCount
                // reflect the change.
                pageNo = 0;
                mvpPresenter.getReadingPartyBookStoreList(clubId, pageNo);
            } else if (editType.equals("2")) {   // 减书
                pageNo = 0;
                mvpPresenter.getReadingPartyBookStoreList(clubId, pageNo);
            } else if (editType.equals("3")) {   // 拖拽，不做操作

            }
        }
    }

    @Override
    public void onClickDelete(int position, QueryLikeBooksResponse.ListEntity bean) {
        // The position is passed along, but a successful delete reloads from page 0 regardless of
        // it.
        mvpPresenter.editBookStore(clubId, bean.getBookid(), "2", position, pageNo + "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the search screen's own RESULT_CODE for request 4 triggers an add; other results
        // are ignored.
        if(requestCode == 4 && resultCode == EditBookStoreSearchActivity.RESULT_CODE) {
            String bookid = data.getStringExtra("bookid");

            mvpPresenter.editBookStore(clubId, bookid, "1", -1, pageNo+"");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditBookSearchEvent event) {
        String bookId = event.getBookId();

        // Sends the same add request as the activity-result path.
        mvpPresenter.editBookStore(clubId, bookId, "1", -1, pageNo+"");
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, so other subscribed screens can refresh after the edits.
        EventBus.getDefault().post(new FreshEvent(true));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pageNo, which setPageData has already advanced past the last loaded page.
        mvpPresenter.getReadingPartyBookStoreList(clubId, pageNo);
    }

    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
    }

    @Override
    public void setLoadNoMore(boolean isRefresh) {
        adapter.loadMoreEnd(isRefresh);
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
    public void addPageNo() {
        pageNo++;
    }

    @Override
    public void setPageData(boolean isRefresh, List<QueryLikeBooksResponse.ListEntity> data, int bookCount) {

        // Advances the page even for an empty or refresh page, so the next load more asks for the
        // following one.
        addPageNo();

        int size = data.size();

        // A refresh replaces the data; if it is empty the empty view is shown and the tips are
        // left unchanged, and otherwise the tips become visible.
        if (isRefresh) {
            adapter.setNewData(data);

            if (size == 0) {
                setNoData();
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }
        } else {
            if(size > 0) {
                adapter.addData(data);
            }
        }

        // Treats 10 as the page size: 10 items keep load more on, while 7 or 0 end it. A last page
        // of exactly 10 leaves load more on until a later short page ends it.
        if (size == 0 || (size % 10 != 0)) {
            setLoadNoMore(isRefresh);
        } else {
            loadMoreComplete();
        }

        // Stored before the title update, so the add limit and the title use the same count.
        this.bookCount = bookCount;

        // Example: a count of 12 adds "(12/50)" to the title.
        titleBar.setTitle("编辑书店(" + bookCount + "/50)");
    }

    // 更新提示信息
    private void updateTips(boolean isEdit) {
        // The only place editMode changes, so the tip text and the flag always switch together.
        editMode = isEdit;
        if(isEdit) {
            tipsView.setText("拖动可以改变排列顺序");
        } else {
            tipsView.setText("长按进行编辑");
        }
    }

}
