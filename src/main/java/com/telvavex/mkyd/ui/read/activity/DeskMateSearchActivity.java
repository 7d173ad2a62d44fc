/*
 * Searches books by keyword and hands the chosen book back to the screen that opened it. A search
 * starts from the keyboard's search action or from the title button while it reads "搜索", and the
 * presenter reports results through setSearchBook with a foot code that means first page, appended
 * page or stop. Each page is added both to the adapter and to searchResults, so a click position
 * can be looked up in the list. What a click does depends on the "fromType" extra: set a result
 * and finish, open OriginateDeskMateActivity, or post an EditBookSearchEvent. The title button's
 * label follows the text field, switching between search and cancel.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.read.DeskmateSearchAdapter;
import com.telvavex.mkyd.event.EditBookSearchEvent;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 描述：搜索页面
 */
public class DeskMateSearchActivity extends BaseActivity<PublishSearchPresenter> implements TextWatcher, PublishSearchView, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Values expected in the "fromType" intent extra; the click handler compares against them with
     * equals.
     */
    public static final String VALUE_FROM_ORIGINATE_DESK_MATE = "1";
    public static final String VALUE_FROM_INITIATE_FIND_READER = "2";
    public static final String VALUE_FROM_READ_FRIEND = "3";
    public static final String VALUE_FROM_EDIT_BOOKSTORE = "4";

    public static final String VALUE_FROM_ADD_POST = "value_from_add_post";
    public static final String VALUE_FROM_RECOMMEND_BOOK = "value_from_recommend_book";

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.rl_search_root)
    RelativeLayout mRlSearchRoot;
    @BindView(R.id.erv_search)
    EasyRecyclerView mErvSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    private DeskmateSearchAdapter searchAdapter;

    /**
     * This is the same instance that createPresenter returns, kept here so the handlers can call
     * it directly.
     */
    private PublishSearchPresenter searchPresenter;
    /**
     * Must hold the same items in the same order as the adapter, because click positions index
     * into it.
     */
    private List<SearchBookResponse.ListEntity> searchResults = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_desk_mate_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlSearchRoot.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);

        // Attaches this view before any request, so the presenter's callbacks can reach
        // setSearchBook.
        mvpPresenter.attachView(this);
        initRecyclerView();
        mEtSearch.addTextChangedListener(this);
        initEditorActionListener();
    }

    private void initEditorActionListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); every other action returns false and
                // is left to the default handling.
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
                            KeyboardUtils.hideSoftInput(thisActivity);
                            // Only the keyword is passed; the other three arguments are sent as
                            // empty strings.
                            searchPresenter.requestSearchBook("", mEtSearch.getText().toString(), "", "");
                            MKYDEventUtilsBySensor.tractUserSearchEvent(mEtSearch.getText().toString(), SPConfig.getUserInfo(thisActivity, "userid"));
                            // Once a search has run, the button reads cancel, so the next tap
                            // clears the keyword instead of searching again.
                            mTvSearchCancel.setText("取消");
                        } else {
                            ToastUtils.showShort("请输入搜索内容");
                        }
                        flag = true;
                        break;
                }
                return flag;
            }
        });
    }

    private void initRecyclerView() {
        // The adapter gets a reference to the search field.
        searchAdapter = new DeskmateSearchAdapter(context, mEtSearch, null);
        mErvSearch.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvSearch.setAdapterWithProgress(searchAdapter);
        // Registers this activity's onLoadMore to run when the more footer is reached.
        searchAdapter.setMore(R.layout.view_more, this);
        searchAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // resumeMore is called when the no-more footer appears while more pages remain,
                // when the error footer appears, and again on error tap, so load-more can fire again.
                if (isMore) {
                    searchAdapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        searchAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                searchAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                searchAdapter.resumeMore();
            }
        });
        mErvSearch.setLayoutManager(new FullyLinearLayoutManager(context));
        //点击搜索结果
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Read at click time from the launching intent; if it matches none of the
                // constants, the click does nothing.
                String fromType = getIntent().getStringExtra("fromType");
                // Returns result code 1 with the book fields, tagging the reply with
                // VALUE_FROM_ORIGINATE_DESK_MATE.
                if (fromType.equals(VALUE_FROM_INITIATE_FIND_READER)) { // 发起找读
                    Intent intent = new Intent();
                    intent.putExtra("bookName", searchResults.get(position).bookName);
                    intent.putExtra("author", searchResults.get(position).author);
                    intent.putExtra("coverImg", searchResults.get(position).coverImg);
                    intent.putExtra("bookid", searchResults.get(position).bookid);
                    intent.putExtra("fromType", VALUE_FROM_ORIGINATE_DESK_MATE);
                    setResult(1, intent);
                    finish();
                } else if (fromType.equals(VALUE_FROM_ORIGINATE_DESK_MATE)) { // 发起同桌
                    Intent intent = new Intent();
                    intent.putExtra("bookName", searchResults.get(position).bookName);
                    intent.putExtra("author", searchResults.get(position).author);
                    intent.putExtra("coverImg", searchResults.get(position).coverImg);
                    intent.putExtra("minPrice", searchResults.get(position).minPrice);
                    intent.putExtra("currentPrice", searchResults.get(position).currentPrice);
                    intent.putExtra("bookid", searchResults.get(position).bookid);
                    intent.putExtra("fromType", VALUE_FROM_INITIATE_FIND_READER);
                    setResult(2, intent);
                    finish();
                } else if (fromType.equals(VALUE_FROM_READ_FRIEND)) { // 读友圈 跳转发起同桌时
                    // Opens the originate screen directly with the book data and does not finish,
                    // so this search stays on the back stack.
                    Intent intent = new Intent(context, OriginateDeskMateActivity.class);
                    intent.putExtra("bookName", searchResults.get(position).bookName);
                    intent.putExtra("author", searchResults.get(position).author);
                    intent.putExtra("coverImg", searchResults.get(position).coverImg);
                    intent.putExtra("minPrice", searchResults.get(position).minPrice);
                    intent.putExtra("currentPrice", searchResults.get(position).currentPrice);
                    intent.putExtra("bookid", searchResults.get(position).bookid);
                    intent.putExtra("fromType", VALUE_FROM_INITIATE_FIND_READER);
                    startActivity(intent);
                } else if (fromType.equals(VALUE_FROM_RECOMMEND_BOOK)) { // 推荐书籍
                    // Same result code 2 as above, but without prices or a fromType extra.
                    Intent intent = new Intent();
                    intent.putExtra("bookName", searchResults.get(position).bookName);
                    intent.putExtra("author", searchResults.get(position).author);
                    intent.putExtra("coverImg", searchResults.get(position).coverImg);
                    intent.putExtra("bookid", searchResults.get(position).bookid);
                    setResult(2, intent);
                    finish();
                } else if (fromType.equals(VALUE_FROM_EDIT_BOOKSTORE)) { // 编辑书城
                    // Sends only name, cover and id, through EventBus rather than an activity
                    // result.
                    EventBus.getDefault().post(new EditBookSearchEvent(searchResults.get(position).bookName, searchResults.get(position).coverImg, searchResults.get(position).bookid));
                    finish();
                } else if (fromType.equals(VALUE_FROM_ADD_POST)) { // 添加帖子
                    Intent intent = new Intent();
                    intent.putExtra("bookName", searchResults.get(position).bookName);
                    intent.putExtra("author", searchResults.get(position).author);
                    intent.putExtra("coverImg", searchResults.get(position).coverImg);
                    intent.putExtra("bookid", searchResults.get(position).bookid);
                    // This branch alone also returns the book's type name.
                    intent.putExtra("key_type_name", searchResults.get(position).typeName);
                    setResult(IntentConstant.dynamicBookResultCode, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected PublishSearchPresenter createPresenter() {
        searchPresenter = new PublishSearchPresenter(thisActivity);
        return searchPresenter;
    }
    //加载更多
    @Override
    public void onLoadMore() {
        // Paging reuses whatever keyword is currently in the field; with no keyword the screen
        // closes instead of loading.
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            finish();
        } else {
            searchPresenter.loadMoreSearchBook("", keyword, "", "");
        }
    }
    //取消或搜索
    @OnClick(R.id.tv_search_cancel)
    public void onTvCancelClick() {
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            finish();
        } else {
            // The label tells the two modes apart: "搜索" (set while text is present) runs the
            // search, and any other label clears the field and the list.
            if("搜索".equals(mTvSearchCancel.getText().toString())){
                searchPresenter.requestSearchBook("", keyword, "", "");
                mTvSearchCancel.setText("取消");
            }else{
                // Clearing the text also fires afterTextChanged, which empties the adapter and
                // sets the label back to cancel.
                mEtSearch.setText("");
                searchAdapter.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清空搜索框文字
     */
    @OnClick(R.id.img_delete)
    public void onSearchDelete() {
        // Goes through afterTextChanged, so the list and label reset the same way as when the user
        // deletes the text.
        mEtSearch.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon uses the raw length while the label uses trimmed text: for "  " the icon
        // shows but the button still reads cancel.
        imgDelete.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(s.toString().trim())) {
            searchAdapter.clear();
            searchAdapter.notifyDataSetChanged();
            mTvSearchCancel.setText("取消");
        }else{
            mTvSearchCancel.setText("搜索");
        }
    }

    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> searchBook, int foot, boolean isMore) {
        // isMore is stored first so the no-more footer callback sees the latest value. Foot codes:
        // 1 replaces the list with a first page, 3 appends a page, and 2 and 4 just stop the
        // load-more footer.
        this.isMore = isMore;
        switch (foot) {
            case 1:
                KeyboardUtils.hideSoftInput(thisActivity);
                // Both lists are cleared and then refilled from the same data, so the positions in
                // searchResults match the adapter again.
                searchAdapter.clear();
                searchResults.clear();

                searchResults.addAll(searchBook);
                searchAdapter.addAll(searchResults);
                searchAdapter.notifyDataSetChanged();
                break;
            case 2:
                searchAdapter.stopMore();
                break;
            case 3:
                // An empty appended page ends paging: isMore becomes false, so the no-more
                // callback no longer resumes loading.
                if (searchBook.size() != 0) {
                    searchResults.addAll(searchBook);
                    searchAdapter.addAll(searchBook);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    searchAdapter.stopMore();
                }
                break;
            case 4:
                searchAdapter.stopMore();
                break;
            default:
                break;
        }
    }

    /**
     * These three view callbacks are left empty; this screen only shows book search results.
     */
    @Override
    public void setHotBookList(List<BookSubscribeListResponse.ListEntity> hotBookList, int foot, boolean isMore) {

    }

    @Override
    public void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> list, int foot, boolean isMore) {

    }

    @Override
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> bookSubscribeList, int foot, boolean isMore) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
