/*
 * Lets the user pick a book, choose who pays and who can see the request, write a short
 * declaration and submit a desk-mate request through the presenter. The book comes from one of
 * three places: intent extras when fromType is "2", a subscribe list the presenter loads otherwise
 * (with a hot-book list used when that list is null), or a search screen whose answer returns
 * through onActivityResult. Each path fills the shared book fields and then calls showBookDetail,
 * which hides the lists and shows the detail block and submit button. The checkbox pairs keep
 * treatMode and visibilityType in step. A successful submit posts an event, opens the success
 * screen with the book fields and closes this screen.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.read.HotBookAdapter;
import com.telvavex.mkyd.adapter.read.MineDeskAdapter;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.telvavex.mkyd.event.DeskMateSuccessEvent;
import com.telvavex.mkyd.ui.read.presenter.impl.OriginateDeskMatePresenter;
import com.telvavex.mkyd.ui.read.view.OriginateDeskMateView;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

/**
 * @Description:发起拼同桌
 */
@Route(path = "/app/activity/originate_deskmate")
public class OriginateDeskMateActivity extends BaseActivity<OriginateDeskMatePresenter> implements TextWatcher, View.OnClickListener, OriginateDeskMateView {
    @BindView(R.id.title_bar)
    TitleView titleBar;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;

    @BindView(R.id.iv_covering)
    ImageView mIvCovering;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_present_cost)
    TextView mTvPresentCost;
    @BindView(R.id.tv_min_cost)
    TextView mTvMinCost;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_book_desc)
    TextView mTvBookDesc;
    @BindView(R.id.cb_aa)
    CheckBox mCbAa;
    @BindView(R.id.cb_my_treat)
    CheckBox mCbMyTreat;
    @BindView(R.id.cb_public)
    CheckBox mCbPublic;
    @BindView(R.id.cb_private)
    CheckBox mCbPrivate;
    @BindView(R.id.et_information)
    EditText mEtInformation;
    @BindView(R.id.t_num)
    TextView mTNum;
    @BindView(R.id.rv_hot_book)
    RecyclerView mRvHotBook;
    @BindView(R.id.bottom_originate_deskmate)
    TextView mBottomOriginateDeskmate;
    /**
     * Set in createPresenter; loadIntentData and onOriginateDeskMateClick call the presenter
     * through this field.
     */
    private OriginateDeskMatePresenter originateDeskMatePresenter;
    @BindView(R.id.ll_hot_book)
    LinearLayout mLlHotBook;
    @BindView(R.id.ll_book_detail)
    LinearLayout mLlBookDetail;
    @BindView(R.id.initiate_desk_ll_sub_book)
    LinearLayout initiate_desk_ll_sub_book;
    @BindView(R.id.initiate_desk_rv_sub_book)
    RecyclerView initiate_desk_rv_sub_book;
    private String bookId;
    private String bookName;
    private String author;
    private String coverImg;
    private String minPrice;
    private String description;
    private List<HotBooksResponse.ListEntity> hotBookList;
    private HotBookAdapter hotBookAdapter;
    private List<BookSubscribeListResponse.ListEntity> subscribeBookList;
    private MineDeskAdapter mineDeskAdapter;
    /**
     * Sent as the first argument of spelldeskmate; onClick sets it to "1" whenever mCbAa ends
     * checked and to "2" whenever mCbMyTreat ends checked.
     */
    private String treatMode = MODE_TWO;  // 默认=2，我请；若=1，AA制。
    private static final String MODE_TWO = "2";
    private static final String TYPE_ONE ="1";
    private static final String TYPE_TWO ="2";
    private static final String MODE_ONE = "1";
    private static final String MODE_DEFAULT_TWO = "2";
    /**
     * Sent as the second argument of spelldeskmate: onClick sets "1" when public ends checked and
     * "2" when private ends checked.
     */
    private String visibilityType = "1";
    private String currentPrice;
    /**
     * Overwritten by the intent extra in loadIntentData; a missing extra gives null, which
     * MODE_TWO.equals treats as not "2", so the subscribe list is requested.
     */
    private String fromType=MODE_ONE;
    /**
     * Used only as the denominator of the character counter, so 12 typed characters show "12/30".
     */
    private int maxLength = 30;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_originate_desk_mate;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Shifts the title bar down by the status bar height; the cast needs the title bar's
        // parent to be a RelativeLayout.
        titleLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        // Runs before the two list setups, so with fromType "2" showBookDetail has already hidden
        // both list sections.
        loadIntentData();
        initSubscribeList();
        initHotBookList();
        bindClickListeners();
    }

    /*
    * @Description: 获取页面跳转携带信息
    */
    private void loadIntentData() {
        fromType = getIntent().getStringExtra("fromType");
        if (MODE_TWO.equals(fromType)){
            bookName = getIntent().getStringExtra("bookName");
            author = getIntent().getStringExtra("author");
            coverImg = getIntent().getStringExtra("coverImg");
            currentPrice = getIntent().getStringExtra("currentPrice");
            bookId = getIntent().getStringExtra("bookid");
            // The minimum price arrives as an int extra and is kept as text; a missing extra
            // becomes "0".
            minPrice = String.valueOf(getIntent().getIntExtra("minPrice",0));
            showBookDetail();

        }else{
            // Any other fromType asks the presenter for the subscribe list; the answer arrives in
            // showBookSubscribeList.
            originateDeskMatePresenter.getBookSubscribeList();
        }
    }


    /**
     * @Description: 初始化带看列表adapter
     */
    private void initSubscribeList() {
        subscribeBookList = new ArrayList<>();
        // Three columns, scrolling vertically; the hot-book grid below uses the same layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3, GridLayoutManager.VERTICAL, false);
        initiate_desk_rv_sub_book.setLayoutManager(gridLayoutManager);
        // The adapter shares subscribeBookList, so showBookSubscribeList refills this same list
        // instead of replacing it.
        mineDeskAdapter = new MineDeskAdapter(getActivity(),subscribeBookList);
        initiate_desk_rv_sub_book.setAdapter(mineDeskAdapter);
        mineDeskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into the shared list, which sortSubscribeList reorders
                // before notifying the adapter, so taps match the shown order.
                BookSubscribeListResponse.ListEntity entity = subscribeBookList.get(position);
                coverImg=entity.getCoverimg();
                bookName = entity.getBookname();
                author=entity.getAuthor();
                bookId=entity.getBookid();
                // The description goes straight to its view because showBookDetail does not set
                // it; the intent and search paths leave this view unchanged.
                mTvBookDesc.setText(entity.getDesc());
                currentPrice=entity.getCurrentPrice();
                // The subscribe entry's minimum price is converted with String.valueOf, whereas
                // the hot-book entry already supplies it as a string.
                minPrice = String.valueOf(entity.getMinPrice());
                showBookDetail();
            }
        });
    }


    /*
     * @Description: 初始化热门书籍adapter
     */
    private void initHotBookList(){
        hotBookList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3, GridLayoutManager.VERTICAL, false);
        mRvHotBook.setLayoutManager(gridLayoutManager);
        hotBookAdapter = new HotBookAdapter(getActivity(),hotBookList);
        hotBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same field-filling as the subscribe list, with the hot-book entry's getters.
                HotBooksResponse.ListEntity entity = hotBookList.get(position);
                coverImg=entity.getCoverimg();
                bookName = entity.getBookName();
                author=entity.getAuthor();
                bookId=entity.getBookid();
                mTvBookDesc.setText(entity.getDesc());
                currentPrice=entity.getCurrentPrice();
                minPrice = entity.getMinPrice();
                showBookDetail();
            }
        });
        mRvHotBook.setAdapter(hotBookAdapter);
    }

    /**
     * @Description: 显示所选书籍详情，隐藏书籍列表
     */
    private void showBookDetail() {
        // Switches the screen from picking to confirming: the submit button and detail block
        // appear, and both book lists are hidden.
        mBottomOriginateDeskmate.setVisibility(View.VISIBLE);
        mLlHotBook.setVisibility(View.GONE);
        initiate_desk_ll_sub_book.setVisibility(View.GONE);
        mLlBookDetail.setVisibility(View.VISIBLE);
        GlideImageLoader.display(coverImg, mIvCovering);
        mTvBookName.setText(bookName);
        mTvAuthor.setText(author);
        // A null or empty currentPrice shows the fixed tv_current_discount text; otherwise the
        // value is placed into the discount pattern, so "8" fills the placeholder with 8.
        if(TextUtils.isEmpty(currentPrice)){
            mTvPresentCost.setText(getString(R.string.tv_current_discount));
        }else{
            mTvPresentCost.setText(String.format("当前%1$s折", currentPrice));
        }
        // minPrice fills the tv_min_discount pattern; from intent or search results a missing
        // extra shows as 0.
        mTvMinCost.setText(String.format(getString(R.string.tv_min_discount), minPrice));
    }

    private void bindClickListeners() {
        mCbAa.setOnClickListener(this);
        mCbMyTreat.setOnClickListener(this);
        mCbPublic.setOnClickListener(this);
        mCbPrivate.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        // The activity also watches the declaration text so afterTextChanged can refresh the
        // counter.
        mEtInformation.addTextChangedListener(this);
    }

    @Override
    protected OriginateDeskMatePresenter createPresenter() {
        // Stored in a field as well as returned, so the methods above can reach the presenter.
        originateDeskMatePresenter = new OriginateDeskMatePresenter(thisActivity,this);
        return originateDeskMatePresenter;
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }
    @OnClick(R.id.iv_info)
    public void onHelpClick() {
        WebViewActivity.startActivity(thisActivity,"拼同桌帮助","http://h5.reader.example/app/helpCenter/makeupDeskmateHelp/");
    }

    @OnClick(R.id.bottom_originate_deskmate)
    public void onOriginateDeskMateClick() {
        // The analytics event is sent before validation, so taps with an empty declaration are
        // counted too.
        UMEventUtils.searchDeskmateConfirm();
        // Trimming means a declaration of only spaces counts as empty and is rejected by the toast
        // below.
        description = mEtInformation.getText().toString().trim();
        if (TextUtils.isEmpty(description)){
            ToastUtil.showToast(context,"同桌宣言不能为空");
        }else {
            // Sends the current treatMode, visibilityType, declaration and the bookId of the last
            // chosen book.
            originateDeskMatePresenter.spelldeskmate(treatMode,visibilityType,description, bookId);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void getHotBooksResult(HotBooksResponse hotBooksResponse) {
        hotBookList.clear();
        hotBookList.addAll(hotBooksResponse.getList());
        hotBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSpellDeskMateResult(SpellDeskMateResponse spellDeskMateResponse, boolean type) {
        // When type is false, nothing happens here and the user stays on this screen.
        if (type){
            //EventBus发送消息
            EventBus.getDefault().post(new DeskMateSuccessEvent());
            Intent intent = new Intent(thisActivity,InitiateSuccessActivity.class);
            intent.putExtra("bookName",bookName);
            intent.putExtra("bookid",bookId);
            intent.putExtra("author",author);
            intent.putExtra("coverImg",coverImg);
            intent.putExtra("description",description);
            // The new desk mate's id comes from the response; the other extras repeat the book
            // chosen here.
            intent.putExtra("deskmateid",spellDeskMateResponse.deskmateid);
            startActivity(intent);
            // Closing this screen means pressing back on the success screen does not return to the
            // filled form.
            finish();
        }
    }


    @Override
    public void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list) {
        // Only a null list switches to the hot-book section and requests hot books; an empty list
        // is stored as is and the subscribe section stays in place.
        if (list==null){
            mLlHotBook.setVisibility(View.VISIBLE);
            initiate_desk_ll_sub_book.setVisibility(View.GONE);
            // Its answer arrives in getHotBooksResult, which refills hotBookList and notifies its
            // adapter.
            mvpPresenter.getHotBook();
        }else{
            subscribeBookList.clear();
            subscribeBookList.addAll(list);
            sortSubscribeList();
        }
    }

    /*
     * @Description: 按照时间倒序排序
     */
    private void sortSubscribeList(){
        // Newest first: the comparator compares o2 with o1, so the entry with the larger report
        // time comes ahead.
        Collections.sort(subscribeBookList, new Comparator<BookSubscribeListResponse.ListEntity>() {


            @Override
            public int compare(BookSubscribeListResponse.ListEntity o1, BookSubscribeListResponse.ListEntity o2) {
                return compareByReportTime(o1, o2);
            }
            public int compareByReportTime(BookSubscribeListResponse.ListEntity o1, BookSubscribeListResponse.ListEntity o2) {
                return o2.getReporTime().compareTo(o1.getReporTime());
            }
        });
        // Notified once after sorting, so the grid never shows the unsorted order.
        mineDeskAdapter.notifyDataSetChanged();

    }
    /*
     * @Description: 搜索及选项点击事件
     */
    @Override
    public void onClick(View v) {
        // Each checkbox pair is kept mutually exclusive by hand. When this runs, the tap has
        // already toggled the box, so isChecked gives its new state.
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, DeskMateSearchActivity.class);
                // Request code 2 is matched in onActivityResult, which also requires result code 2
                // before reading the chosen book.
                intent.putExtra("fromType","1");
                startActivityForResult(intent, 2);
                break;
            //AA
            case R.id.cb_aa:
                // Unchecking AA checks my-treat instead, so exactly one of the pair stays checked
                // and treatMode matches it.
                if (mCbAa.isChecked()){
                    mCbAa.setChecked(true);
                    mCbMyTreat.setChecked(false);
                    treatMode = MODE_ONE;
                }else{
                    mCbAa.setChecked(false);
                    mCbMyTreat.setChecked(true);
                    treatMode = MODE_TWO;
                }
                break;
            //我请
            case R.id.cb_my_treat:
                if (mCbMyTreat.isChecked()){
                    mCbAa.setChecked(false);
                    mCbMyTreat.setChecked(true);
                    treatMode = MODE_TWO;
                }else{
                    mCbAa.setChecked(true);
                    mCbMyTreat.setChecked(false);
                    treatMode = MODE_ONE;
                }
                break;
            //公开
            case R.id.cb_public:
                // The condition is inverted compared with the other cases, but the outcome is the
                // same: the tapped state decides, and the other box takes the opposite state.
                if (!mCbPublic.isChecked()) {
                    mCbPublic.setChecked(false);
                    mCbPrivate.setChecked(true);
                    visibilityType = TYPE_TWO;
                } else {
                    mCbPrivate.setChecked(false);
                    mCbPublic.setChecked(true);
                    visibilityType = TYPE_ONE;
                }
                break;
            //私有
            case R.id.cb_private:
                if (mCbPrivate.isChecked()){
                    mCbPublic.setChecked(false);
                    mCbPrivate.setChecked(true);
                    //保密的
                    visibilityType = TYPE_TWO;
                }else{
                    mCbPrivate.setChecked(false);
                    mCbPublic.setChecked(true);
                    //公开的
                    visibilityType = TYPE_ONE;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 2; any other result, such as backing
        // out of search, leaves the current book unchanged.
        if (requestCode == 2 && resultCode == 2){
            bookName = data.getStringExtra("bookName");
            author = data.getStringExtra("author");
            coverImg = data.getStringExtra("coverImg");
            currentPrice = data.getStringExtra("currentPrice");
            bookId = data.getStringExtra("bookid");
            // The same conversion as loadIntentData: a missing int extra becomes "0".
            minPrice = String.valueOf(data.getIntExtra("minPrice",0));
            showBookDetail();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rewritten after every edit with the current length, including when text is deleted.
        mTNum.setText(s.length() + "/" + maxLength);
    }

}
