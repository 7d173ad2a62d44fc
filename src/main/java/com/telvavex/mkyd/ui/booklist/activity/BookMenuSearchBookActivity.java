/*
 * Search screen for adding books to the same selection list that the add screen passes in. A
 * keyword submitted with the keyboard's search action goes to SearchBookPresent. The presenter
 * answers through the SearchBookView callbacks, mainly setPageData, which marks already-selected
 * books and fills or extends the list. Paging state is pageNo plus the last submitted keyword: a
 * new search resets pageNo to 0, each delivered page increments it, and load-more requests reuse
 * both. Completing posts the selection and a FinishActivityEvent, so the add screen closes along
 * with this one.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookmenu.CreateBookMenuEvent;
import com.telvavex.mkyd.event.bookmenu.FinishActivityEvent;
import com.telvavex.mkyd.ui.booklist.adapter.SearchMenuBookAdapter;
import com.telvavex.mkyd.ui.booklist.presenter.SearchBookPresent;
import com.telvavex.mkyd.ui.booklist.view.SearchBookView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

@Route(path = "/app/activity/searchBook")
public class BookMenuSearchBookActivity extends BaseActivity<SearchBookPresent> implements TextWatcher, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchBookView {

    @BindView(R.id.tvComplete)
    TextView  tvComplete;
    @BindView(R.id.et_search)
    EditText  etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_search_root)
    RelativeLayout    mRlSearchRoot;

    private SearchMenuBookAdapter adapter;
    /**
     * The next page to request. It is 0 for a new search and incremented in setPageData after each
     * page arrives.
     */
    private int pageNo =0;
    /**
     * The last submitted term, reused by load-more. Editing the text without pressing search does
     * not change which query gets paged.
     */
    private String keyword;
    private ArrayList<BookSubscribeListResponse.ListEntity> selectedBooks;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_menu_search_book;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initSearchRootHeight();
        selectedBooks = (ArrayList<BookSubscribeListResponse.ListEntity>) getIntent().getSerializableExtra("data");
        initRecyclerView();
        initSearchListener();
        // Attached after the adapter exists, so presenter callbacks can fill it.
        mvpPresenter.attachView(this);
    }
    private void initSearchListener() {
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
    }
    private void initRecyclerView() {
        adapter = new SearchMenuBookAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    private void initSearchRootHeight() {
        // The header height is 44dp plus the status bar height. For example, at density 3 with a
        // 72 px status bar: 132 + 72 = 204 px.
        int searchHeight = SizeUtils.dp2px(44.0F);
        int statusHeight = getStatusBarHeight();
        int height = searchHeight + statusHeight;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlSearchRoot.getLayoutParams();
        layoutParams.height = height;
    }
    @Override
    protected SearchBookPresent createPresenter() {
        return new SearchBookPresent();
    }

    @OnClick({R.id.img_back, R.id.tvComplete, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvComplete:
                if (!DoubleUtils.isFastDoubleClick()){
                    CreateBookMenuEvent createBookMenuEvent=new CreateBookMenuEvent(CreateBookMenuEvent.SELECT_BOOK);
                    createBookMenuEvent.setSelectBooks(selectedBooks);
                    EventBus.getDefault().post(createBookMenuEvent);
                    // The add screen subscribes to this event, so both screens close and the
                    // caller receives the CreateBookMenuEvent posted just before.
                    EventBus.getDefault().post(new FinishActivityEvent());
                    finish();
                }
                break;
            case R.id.img_delete:
                // Clearing the text triggers afterTextChanged, which hides the delete icon.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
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
    public void finishRefresh() {
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page for the saved keyword; pageNo has already been advanced by the
        // previous setPageData.
        mvpPresenter.searchBook(thisActivity, keyword, pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }

        if (adapter.getItem(position).isCheck()) {
            if (TextUtil.isEmpty(adapter.getItem(position).getRecommentReason())) {
                removeBook(position);
            } else {
                showDeleteDialog(position);
            }
        } else {
            adapter.getItem(position).setCheck(true);
            // Books added here are tagged "2", while the add screen tags its own with "1".
            adapter.getItem(position).setSource("2");
            selectedBooks.add(adapter.getItem(position));
        }
        adapter.notifyItemChanged(position);
        // The completion view stays enabled from the first tap on, removals included.
        tvComplete.setEnabled(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With empty text, a toast is shown and true consumes the action, so no request is made.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showShort("请输入书籍名称");
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A fresh search starts from page 0, and the keyword is fixed here for later load-more
            // calls.
            pageNo = 0;
            keyword = etSearch.getText().toString();
            mvpPresenter.searchBook(thisActivity, keyword, pageNo);
        }

        // Returning false after a search lets the editor's default action handling continue.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift as text
        // appears or disappears.
        if (s.length() > 0) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Advances pageNo before anything else. Example: a new search requests page 0 and gets 10
     * books, so pageNo becomes 1 and loadMoreComplete is called. Scrolling then requests page 1;
     * if that returns 0 books, pageNo becomes 2, nothing is appended and loadMoreEnd(false) is
     * called.
     */
    @Override
    public void setPageData(boolean isRefresh, List<BookSubscribeListResponse.ListEntity> bookList) {
        addPageNo();
        int size = bookList.size();
        // Each selected book checks the first entry with the same bookid in the page, so rows
        // chosen earlier show as checked.
        for (int i = 0; i < selectedBooks.size(); i++) {
            for (int j = 0; j < bookList.size(); j++) {
                if (selectedBooks.get(i).getBookid().equals(bookList.get(j).getBookid())) {
                    bookList.get(j).setCheck(true);
                    break;
                }
            }
        }
        // A refresh replaces the rows, shows the empty view when there are none and hides the
        // keyboard. A load-more page is appended only when it has rows.
        if (isRefresh) {
            adapter.setNewData(bookList);
            if (size == 0) {
                setNoData();
            }
            KeyboardUtils.hideSoftInput(thisActivity, etSearch);
        } else if (size > 0) {
            adapter.addData(bookList);
        }
        // Any non-empty page ends the loading state normally. An empty page tells the adapter
        // there is nothing more, passing whether this was a refresh.
        if (size != 0) {
            loadMoreComplete();
        } else {
            setLoadNoMore(isRefresh);

        }
    }

    @Override
    protected void onDestroy() {
        // Detached so presenter callbacks arriving after destruction do not reach this view.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }

        super.onDestroy();
    }


    /**
     * Confirm removes the book and redraws the row; cancel keeps the selection as is.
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


    /**
     * Same removal rule as the add screen: remove by equality when contains finds an equal entry,
     * otherwise remove the first entry with a matching bookid.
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

}
