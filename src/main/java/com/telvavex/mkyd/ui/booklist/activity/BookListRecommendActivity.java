/*
 * Lets the user pick one of their subscribed books and write a recommendation reason for the
 * system book list passed in the launch intent, then submits the pair through the presenter.
 * Intent extras fill the header and restore the selected book id and any earlier reason. The
 * presenter's getBookSubscribeList answers through bookSubscribeList, which fills the horizontal
 * book row and checks one row. bookId and checkedPosition together track the selection; row
 * clicks, search results from onActivityResult and the initial selection pass all change them.
 * Text edits update the character counter and the submit button colours, and a successful submit
 * shows a dialog that either closes the screen or opens this route again with the current values.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;
import com.telvavex.mkyd.ui.booklist.adapter.BookListRecomendSubAdapter;
import com.telvavex.mkyd.ui.booklist.presenter.BookListRecommendPresenter;
import com.telvavex.mkyd.ui.booklist.view.BookListRecommendView;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;

/**
 * 描述：生成书单推荐查询
 */

@Route(path = "/app/activity/BookListRecommendActivity")
public class BookListRecommendActivity extends BaseActivity<BookListRecommendPresenter> implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, KeyboardUtils.OnSoftInputChangedListener, BookListRecommendView {
    @BindView(R.id.t_name)
    TextView mTName;
    @BindView(R.id.t_member)
    TextView mTMember;
    @BindView(R.id.t_book_number)
    TextView mTBookNumber;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_book)
    RecyclerView mRvBook;
    @BindView(R.id.t_num)
    TextView mTNum;
    @BindView(R.id.btn_issue)
    Button mBtnIssue;
    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestedScrollview;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.t_title)
    TextView mTTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.et_season)
    EditText et_season;
    @BindView(R.id.iv_background)
    MongoliaImageView iv_background;

    /**
     * Inflated once in initEmptyView and handed to the adapter only when the subscribed list comes
     * back empty.
     */
    private View emptyView;
    private BookListRecomendSubAdapter adapter;
    /**
     * Index into the adapter data of the row whose check flag is set; it is kept in step with
     * bookId so that a click or a search result can clear the old row before checking the new one.
     */
    private int checkedPosition;//选中的序列
    /**
     * Id of the book to submit. It starts from the "bookid" extra and is then overwritten by
     * selectCurrentBook, row clicks and search results; submitSysBookMenu does nothing while it is
     * empty.
     */
    private String bookId;
    /**
     * Book list being recommended into. Its sysbookmenuid is sent on submit, and it is passed
     * along again when the dialog reopens this screen; when the extra is absent the header stays
     * unfilled and submit is blocked.
     */
    private QuerySysBookMenuInfoListResponse.SysBookMenuInfoList menuInfo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_list_recommend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The toolbar and the custom title bar both get 44dp plus the status bar height; e.g. at
        // density 3 with a 72px status bar, 132 + 72 = 204px.
        int toolbarHeight = SizeUtils.dp2px(44) + getStatusBarHeight();
        //toolbar高度包含状态栏的高度
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        mToolbar.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        mRlTitle.setLayoutParams(params2);

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded to minus the total scroll range
                // when collapsed, so percent goes from 0 to 1; e.g. an offset of -300 with a range
                // of 600 gives 0.5 and takes the middle branch.
                float percent = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                //appbar未滑动时透明背景，滑动后为实色背景
                if (mImgBack != null && mRlTitle != null && mTTitle != null) {
                    if (percent == 0.0f) {
                        mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        updateTitleStyle(1, 1);
                    } else if (percent == 1.0f) {
                        mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        updateTitleStyle(1, 2);
                    } else {
                        mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        updateTitleStyle(percent, 0);
                    }

                }

            }
        });
        initEmptyView();
        // Extras are read before initHeader, which uses menuInfo and reads the "recommendSeason"
        // extra itself.
        menuInfo = getIntent().getParcelableExtra("sysBookMenuInfo");
        bookId = getIntent().getStringExtra("bookid");
        // Keeps the horizontal book row out of the coordinated nested scrolling with the app bar.
        mRvBook.setNestedScrollingEnabled(false);
        initHeader();
        bindListeners();
        initBookAdapter();
        // Starts loading the user's subscribed books. The result comes back through
        // bookSubscribeList, which needs the adapter that initBookAdapter has just created.
        mvpPresenter.getBookSubscribeList();
        AndroidBug5497Workaround.assistActivity(findViewById(R.id.container));
        // Keyboard changes arrive in onSoftInputChanged, which collapses the app bar when the
        // keyboard opens.
        KeyboardUtils.registerSoftInputChangedListener(thisActivity, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initHeader reads the "recommendSeason" extra through
        // getIntent; without it the previous intent's reason would be shown.
        setIntent(intent);
        menuInfo = getIntent().getParcelableExtra("sysBookMenuInfo");
        bookId = getIntent().getStringExtra("bookid");
        initHeader();
        // Reloads the books; bookSubscribeList clears the old rows before adding the new ones.
        mvpPresenter.getBookSubscribeList();
    }

    private void initBookAdapter() {
        adapter = new BookListRecomendSubAdapter();
        mRvBook.setAdapter(adapter);
        // Books scroll horizontally, and child clicks inside a row reach onItemChildClick.
        mRvBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.setOnItemChildClickListener(this);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(thisActivity).inflate(R.layout.view_empty_center, null);
        TextView tvNull = (TextView) emptyView.findViewById(R.id.tv_null);
        ImageView imgNull = (ImageView) emptyView.findViewById(R.id.img_null);
        imgNull.setImageResource(R.drawable.icon_no_book);
        tvNull.setText("你还没有添加书籍到书桌");
    }

    private void initHeader() {
        String recommendSeason = getIntent().getStringExtra("recommendSeason");
        // During initUI this runs before bindListeners, so setText does not reach afterTextChanged
        // and the counter has to be set here; e.g. a restored reason of 12 characters shows 12,
        // and no reason shows 0.
        if (!TextUtils.isEmpty(recommendSeason)) {
            et_season.setText(recommendSeason);
            mTNum.setText(recommendSeason.length() + "");
        } else {
            mTNum.setText(0 + "");
        }

        if (menuInfo != null) {
            // The header shows the list's cover image, its name with a background colour, and the
            // formatted book and member counts.
            Glide.with(thisActivity).load(menuInfo.img).into(iv_background);
            iv_background.setIsShowCover(true);
            SpannableStringBuilder textString = new SpannableStringBuilder();
            textString.append(menuInfo.menuName);
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(getResources().getColor(R.color.color_text3));
            // The span covers 0 to the end of the name, so the whole name is highlighted; an empty
            // name gives a zero-length span.
            textString.setSpan(backgroundColorSpan, 0, textString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTName.setText(textString);
            mTBookNumber.setText(Utils.formatTosepara(menuInfo.bookNum));
            mTMember.setText(Utils.formatTosepara(menuInfo.userNum));
            setupMemberList(mRvMember,menuInfo.headPics);
        }
    }

    private void setupMemberList(RecyclerView recyclerView,String headPics) {
        // A new adapter is built on each call, so a header refresh from onNewIntent replaces the
        // avatar row instead of appending to it.
        ReadTogetherMemberListAdapter mAdapter = new ReadTogetherMemberListAdapter(R.layout.item_booklist_user, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        // headPics is one string of avatar entries; an empty or null value hides the row.
        if (TextUtils.isEmpty(headPics)) {
            recyclerView.setVisibility(View.GONE);
            mAdapter.setNewData(null);
        } else {
            // "[|]" is a regex character class, so the pipe is matched literally rather than as
            // alternation; e.g. "a.png|b.png" gives two items.
            List list1 = Arrays.asList(headPics.split("[|]"));
            mAdapter.setNewData(list1);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        et_season.addTextChangedListener(this);
        mIvSearch.setOnClickListener(this);
        mBtnIssue.setOnClickListener(this);
        mRlBack.setOnClickListener(this);
    }

    /**
     * percent标题渐变比例
     * type 0:滚动中 1:恢复初始布局  2:滚动完成
     */
    private void updateTitleStyle(float percent, int type) {
        // Only type is read; every partial scroll uses the same dark icon and title colour as a
        // full collapse.
        switch (type) {
            case 0:
                mImgBack.setImageResource(R.drawable.icon_black_back);
                mTTitle.setTextColor(getResources().getColor(R.color.color_text1));
                break;
            case 1:
                mImgBack.setImageResource(R.drawable.icon_white_back);
                mTTitle.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mImgBack.setImageResource(R.drawable.icon_black_back);
                mTTitle.setTextColor(getResources().getColor(R.color.color_text1));
                break;
            default:
                break;
        }
    }

    @Override
    protected BookListRecommendPresenter createPresenter() {
        // The presenter is built with and attached to this activity, which also receives its
        // BookListRecommendView callbacks.
        BookListRecommendPresenter presenter = new BookListRecommendPresenter(this);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void createSysBookMenuSuccess() {
        // Called by the presenter after a successful submit. Confirm closes the screen; the second
        // button routes to this activity again with the current menu, the trimmed reason and the
        // selected book id, so the header and selection are restored.
        final PromptCenterDialog centerDialog = new PromptCenterDialog(this, "已提交，系统审核中",
                "48小时内审核完成，审核后将以系统通知的结果告知。",
                false, "1", true, "确定", "重新提交", new Complete() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {
                ARouter.getInstance().build("/app/activity/BookListRecommendActivity")
                        .withParcelable("sysBookMenuInfo", menuInfo)
                        .withString("recommendSeason", et_season.getText().toString().trim())
                        .withString("bookid", bookId).navigation();
            }
        });
        // Dismissing the dialog by cancelling also closes the screen.
        centerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        centerDialog.show();
    }

    @Override
    public void bookSubscribeList(List<BookSubscribeListResponse.ListEntity> list) {
        // The list must not be null; an empty list shows the empty view and keeps the current
        // selection state.
        if (list.size() > 0) {
            // Old rows are cleared first so that a reload from onNewIntent does not duplicate
            // books.
            adapter.getData().clear();
            adapter.addData(list);
            selectCurrentBook();
            // A reason restored from the intent may not have passed through afterTextChanged, so
            // the active button colours are set here when books exist and the trimmed text is
            // non-empty.
            if (!TextUtils.isEmpty(et_season.getText().toString().trim())) {
                mBtnIssue.setBackgroundColor(getResources().getColor(R.color.color_main_tone));
                mBtnIssue.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            adapter.setEmptyView(emptyView);
        }
        // Marks paging as finished; this screen never requests further pages.
        adapter.loadMoreEnd(true);
    }

    /**
     * 选择已有的书籍或者第一本书
     */
    private void selectCurrentBook() {
        // Prefer the row matching bookId. Without a match, or with no id, the first row is checked
        // and bookId is taken from it.
        if (!TextUtil.isEmpty(bookId)) {
            boolean isSelect = false;
            // Linear scan in which the first row with a matching id wins; e.g. bookId found at
            // index 2 sets checkedPosition to 2.
            for (int i = 0; i < adapter.getData().size(); i++) {
                BookSubscribeListResponse.ListEntity readListEntity = adapter.getItem(i);
                if (bookId.equals(readListEntity.getBookid())) {
                    checkedPosition = i;
                    adapter.getData().get(i).setCheck(true);
                    isSelect = true;
                    break;
                }
            }
            if (isSelect == false) {
                // Index 0 exists because the only caller runs this after checking that the list is
                // non-empty.
                checkedPosition = 0;
                adapter.getData().get(0).setCheck(true);
                bookId = adapter.getData().get(0).getBookid();
            }
        } else {
            checkedPosition = 0;
            adapter.getData().get(0).setCheck(true);
            bookId = adapter.getData().get(0).getBookid();
        }
        // A full refresh is used because the checked row may be anywhere in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count includes spaces while submit uses the trimmed text; e.g. two spaces show 2 and
        // the active colours, but submitSysBookMenu sends nothing.
        int length = s.length();
        mTNum.setText(String.valueOf(length));

        if (length > 0) {
            mBtnIssue.setBackgroundColor(getResources().getColor(R.color.color_main_tone));
            mBtnIssue.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnIssue.setBackgroundColor(getResources().getColor(R.color.black_12));
            mBtnIssue.setTextColor(getResources().getColor(R.color.color_text3));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_search:
                // Search opens DeskMateSearchActivity with fromType "1" under request code 2; the
                // picked book comes back in onActivityResult.
                intent = new Intent(this, DeskMateSearchActivity.class);
                intent.putExtra("fromType", "1");
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_issue:
                submitSysBookMenu();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交书单
     */
    private void submitSysBookMenu() {
        // Menu, selected book and a non-blank reason are all required, otherwise the tap does
        // nothing and shows no message; success comes back through createSysBookMenuSuccess.
        if ((menuInfo != null) && !TextUtil.isEmpty(bookId) && !TextUtil.isEmpty(et_season.getText().toString().trim())) {
            mvpPresenter.createsysbookmenu(menuInfo.sysbookmenuid, bookId, et_season.getText().toString().trim());
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //切换选中的书籍
        if (checkedPosition != position) {
            List<BookSubscribeListResponse.ListEntity> list = this.adapter.getData();
            // Swaps the two check flags and redraws only those rows; e.g. checked 0, click 3: row
            // 3 is checked, row 0 is cleared, both are redrawn, and checkedPosition and bookId
            // move to row 3.
            if (list.size() >= position) {
                list.get(position).setCheck(true);
                list.get(checkedPosition).setCheck(false);
                this.adapter.notifyItemChanged(checkedPosition);
                this.adapter.notifyItemChanged(position);
                checkedPosition = position;
                bookId=list.get(position).getBookid();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 on the search request counts; any other code leaves the list and the
        // selection untouched.
        if (requestCode == 2 && resultCode == 2) {
            if (data == null) return;
            // bookId is replaced before the entry is built, so the removal loop below compares
            // rows against the newly picked book.
            bookId = data.getStringExtra("bookid");
            String bookName = data.getStringExtra("bookName");
            String coverImg = data.getStringExtra("coverImg");
            String author = data.getStringExtra("author");
            // The new entry, built from the returned extras, is created already checked and goes
            // to the front of the list.
            final BookSubscribeListResponse.ListEntity newEntity = new BookSubscribeListResponse.ListEntity();
            newEntity.setBookid(bookId);
            newEntity.setBookname(bookName);
            newEntity.setCoverimg(coverImg);
            newEntity.setAuthor(author);

            newEntity.setCheck(true);
            final List<BookSubscribeListResponse.ListEntity> items = this.adapter.getData();
            // The bound check covers checkedPosition still being 0 on an empty list.
            if (checkedPosition < items.size()) {
                items.get(checkedPosition).setCheck(false);
            }
            // The list is reordered on the main thread, and onComplete refreshes the adapter in
            // the same step.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    //已存在的同一本书先移除，再加到第一本并选中
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getBookid().equals(bookId)) {
                            items.remove(items.get(i));
                            break;
                        }
                    }
                    items.add(0, newEntity);
                    checkedPosition = 0;
                    // Nothing is sent through onNext, so handleResult is never reached; onComplete
                    // is the call that triggers the refresh.
                    e.onComplete();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            handleResult(s);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                            // A full refresh is needed because every row after the insert point
                            // has shifted.
                            adapter.notifyDataSetChanged();
                        }

                        private void handleResult(String result) {

                        }
                    });


        }
    }

    @Override
    public void onSoftInputChanged(int height) {
        // Only a keyboard opening (height > 0) collapses the app bar; closing the keyboard does
        // not expand it again.
        if (height > 0) {
            mAppbarLayout.setExpanded(false);
        }
    }

}
