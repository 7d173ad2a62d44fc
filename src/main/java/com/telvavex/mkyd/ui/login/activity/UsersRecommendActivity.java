/*
 * Shows recommended books and users, all preselected, and sends the chosen ones to the server
 * before opening the main screen. initUI reads the launch extras, builds the two lists and their
 * adapters, then requests recommendations. The response fills the shared lists, marks every item
 * checked and seeds selectedBookIds and selectedUserIds; item clicks then keep those lists in
 * step. The join button posts the selections joined with '|', and goNext runs on success or
 * failure alike. goNext either closes every activity in BaseApplication.activitySet or opens
 * MainActivity in a mode taken from launch config, and a delayed visibility check reports which
 * books were really seen.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LaunchConfigUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.telvavex.mkyd.ui.read.adapter.PopularityAdapter;
import com.telvavex.mkyd.ui.read.adapter.ReadGoodBookAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserRecommendInfoResponse;

public class UsersRecommendActivity extends BaseActivity implements View.OnClickListener, RealVisibleInterface.OnRealVisibleListener {

    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.rv_read)
    RecyclerView mRvRead;
    @BindView(R.id.rv_popularity)
    RecyclerView mRvPopularity;
    @BindView(R.id.btn_in)
    TextView mBtnIn;
    @BindView(R.id.btn_ignore)
    TextView btn_ignore;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_book)
    CenterOverStrikingTextView tv_book;
    @BindView(R.id.tv_user)
    CenterOverStrikingTextView tv_user;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private List<BookListEntity> bookList;
    private List<UserInfoEntity> userList;
    private ReadGoodBookAdapter bookAdapter;
    private PopularityAdapter popularityAdapter;
    /**
     * User ids the next submit sends, in click order; it is filled with every recommended user
     * when the response arrives.
     */
    private List<String> selectedUserIds;
    /**
     * Each entry has the form bookid,subscribeType, e.g. book 11 with type 0 gives "11,0"; add and
     * remove build the same string, so List.remove matches it by equals.
     */
    private List<String> selectedBookIds;
    private String fromType;
    /**
     * When true, leaving this screen posts ChangeUserEvent and finishes every activity in
     * activitySet; MainActivity is opened only on the ignore path with fromType "signIn".
     */
    private boolean isMainExist;
    private MWIntentBean mwBean;
    /**
     * Created in initUI before initBookList, so the book adapter receives a non-null instance;
     * onDestroy releases it and sets it to null, and checkRealVisible checks for that.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    private GetUiBean gtBean;


    /**
     * The extra keys written here must match the ones initUI reads; mwBean and gtBean go in as
     * parcelables and come back through getParcelableExtra.
     */
    public static void startActivity(Activity activity, String sex, String labelid, boolean isMainExist, String fromType, MWIntentBean mwBean,GetUiBean gtBean) {
        Intent intent = new Intent(activity, UsersRecommendActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("labelid", labelid);
        intent.putExtra("isMainExist", isMainExist);
        intent.putExtra("fromType", fromType);
        intent.putExtra("mw_bean", mwBean);
        intent.putExtra("gt_bean",gtBean);

        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_users_recommend;
    }


    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered so goNext and the ignore path can finish every activity in the set; onDestroy
        // removes it again.
        BaseApplication.activitySet.add(this);
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        ((LinearLayout.LayoutParams) mTvRead.getLayoutParams()).setMargins(0, getStatusBarHeight() + SizeUtils.dp2px(5), 0, 0);
        String labelId = getIntent().getStringExtra("labelid");
        String sex = getIntent().getStringExtra("sex");
        String ageType = getIntent().getStringExtra("ageType");
        fromType = getIntent().getStringExtra("fromType");
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);

        mwBean = getIntent().getParcelableExtra("mw_bean");

        gtBean = getIntent().getParcelableExtra("gt_bean");

        LogUtils.e("zjz", "isMainExist=" + isMainExist);

        // Order matters: the selection lists and the data lists with their adapters must exist
        // before loadRecommendInfo, because its callback appends to them.
        initSelectedIds();
        initBookList();
        initPopularity();
        setListeners();

        loadRecommendInfo(labelId, sex, ageType);
        ReportShareEventUtils.reportChooseHobbyProcessUv(thisActivity);
        mRvRead.setAdapter(bookAdapter);
        // Each click handler updates a selection list from the check flag of the entity at the
        // clicked position.
        bookAdapter.setItemClickListener((view, position) ->
                updateBookSelection(position));
        mRvPopularity.setAdapter(popularityAdapter);
        popularityAdapter.setItemClickListener((view, potion) -> updateUserSelection(potion));
    }

    private void initSelectedIds() {
        selectedUserIds = new ArrayList<>();
        selectedBookIds = new ArrayList<>();
    }

    /**
     * 根据用户的标签，获取推荐用户列表和书籍列表
     *
     * @param labelId
     * @param sex
     * @param ageType
     */
    private void loadRecommendInfo(String labelId, String sex, String ageType) {
        // onSuccess receives a BaseResponse and casts it to QueryUserRecommendInfoResponse; a
        // response of any other type throws ClassCastException.
        ApiUtils.queryUserRecommendInfo(thisActivity, labelId, sex, ageType, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleRecommendResponse((QueryUserRecommendInfoResponse) response);
            }

            public void handleRecommendResponse(QueryUserRecommendInfoResponse response) {
                // The bottom buttons appear only once recommendation data has arrived.
                ll_bottom.setVisibility(View.VISIBLE);
                // Appends to the same lists the adapters hold, then notifies both adapters to
                // redraw.
                bookList.addAll(response.getBookinfos());
                userList.addAll(response.getUserinfos());
                bookAdapter.notifyDataSetChanged();
                popularityAdapter.notifyDataSetChanged();

                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilder1 = new StringBuilder();
                int size = response.getBookinfos().size();
                for (int i = 0; i < size; i++) {
                    BookListEntity bookEntity = response.getBookinfos().get(i);
                    // Every recommended book starts checked and its key goes into selectedBookIds,
                    // so a submit with no clicks sends all of them; e.g. book 11 with type 0 and
                    // book 12 with type 1 give ["11,0","12,1"].
                    bookEntity.setCheck(true);
                    selectedBookIds.add(bookEntity.getBookid() + "," + bookEntity.getSubscribeType());
                    stringBuilder.append(bookEntity.getBookid());
                    if (i != size - 1) {
                        stringBuilder.append("|");
                    }
                }
                int size2 = response.getUserinfos().size();
                for (int k = 0; k < size2; k++) {
                    UserInfoEntity userInfoEntity = response.getUserinfos().get(k);
                    // Users are preselected the same way, by their plain user id.
                    userInfoEntity.setCheck(true);
                    selectedUserIds.add(userInfoEntity.getUserid());
                    stringBuilder1.append(userInfoEntity.getUserid());
                    if (k != size2 - 1) {
                        stringBuilder1.append("|");
                    }
                }
                // Measures after a 200 ms delay, which gives the lists time to lay out the new
                // rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkRealVisible();
                    }
                }, 200);
            }
        });
    }

    /**
     * 检测可视区域
     */
    private void checkRealVisible() {
        if (realVisibleUtil != null) {
            // The offset is the status bar height plus 88dp, passed to calculateRealVisible in
            // pixels.
            realVisibleUtil.calculateRealVisible(getStatusBarHeight() + SizeUtils.dp2px(88));
        }
    }

    private void setListeners() {
        mBtnIn.setOnClickListener(this);
        btn_ignore.setOnClickListener(this);

        // The scroll listener only logs positions; no visibility check runs on scroll.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int i, int i1, int i2, int i3) {

                LogUtils.e("zjz", "i=" + i + ",i1=" + i1 + ",i2=" + i2 + ",i3=" + i3);
            }
        });
    }

    private void initPopularity() {
        userList = new ArrayList<>();
        popularityAdapter = new PopularityAdapter(thisActivity, userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(thisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPopularity.setLayoutManager(linearLayoutManager);
    }


    /**
     * Reads the clicked user's check flag as the new state: a checked user's id is added, and an
     * unchecked user's id loses its first equal entry.
     */
    private void updateUserSelection(int position) {
        UserInfoEntity userInfoEntity = userList.get(position);
        if (userInfoEntity.isCheck()) {
            selectedUserIds.add(userInfoEntity.getUserid());
        } else {
            selectedUserIds.remove(userInfoEntity.getUserid());
        }
    }

    private void initBookList() {
        bookList = new ArrayList<>();

        // The adapter takes realVisibleUtil, so initUI must create it before calling this method.
        bookAdapter = new ReadGoodBookAdapter(thisActivity, bookList, realVisibleUtil);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(thisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRead.setLayoutManager(linearLayoutManager);
    }

    /**
     * Works like updateUserSelection, but uses the "bookid,subscribeType" key, so add and remove
     * match the entries made when the response arrived.
     */
    private void updateBookSelection(int position) {
        BookListEntity bookEntity = bookList.get(position);
        if (bookEntity.isCheck()) {
            selectedBookIds.add(bookEntity.getBookid() + "," + bookEntity.getSubscribeType());
        } else {
            selectedBookIds.remove(bookEntity.getBookid() + "," + bookEntity.getSubscribeType());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; network calls go straight through ApiUtils.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ignore:
                // The ignore path skips the submit, so no selections are sent.
                ReportShareEventUtils.reportNotNeedProcess(thisActivity);
                // With a main screen already running, MainActivity starts only when fromType is
                // "signIn": mode 3 with both beans if the channel config validates, else mode 4.
                // Every tracked activity is then finished, and the return skips the launch below.
                if (isMainExist) {
                    if (fromType != null && "signIn".equals(fromType)) {
                        if (Utils.validateChannelConfig()) {
                            MainActivity.startActivity(thisActivity,3, mwBean,gtBean);
                        } else {
                            MainActivity.go(thisActivity, 4);
                        }
                    }

                    EventBus.getDefault().post(new ChangeUserEvent("success"));
                    for (Activity ac : BaseApplication.activitySet) {
                        ac.finish();
                    }

                    return;
                }

                // Otherwise opens MainActivity in mode 3, clears AppConstants.IS_LAUNCH and
                // finishes all activities through the base class.
                if (Utils.validateChannelConfig()) {

                    MainActivity.startActivity(thisActivity,3, mwBean,gtBean);
                } else {
                    MainActivity.go(thisActivity, 3);
                }
                AppConstants.IS_LAUNCH=false;
                this.finishAllActivity();
                break;
            case R.id.btn_in:
                ReportShareEventUtils.reportRegisterMokaProcessClick(thisActivity);
                submitRecommend();
                break;
        }
    }

    private void submitRecommend() {
        // Both lists are created in initUI, so this check only matters if submit runs before
        // initUI.
        if (selectedUserIds == null || selectedBookIds == null) {
            return;
        }
        StringBuilder sb_book = new StringBuilder();
        StringBuilder sb_topic = new StringBuilder();

        // Joins with '|' and no trailing separator: ["11,0","12,1"] becomes "11,0|12,1", and an
        // empty list gives an empty string.
        for (int i = 0; i < selectedBookIds.size(); i++) {
            sb_book.append(selectedBookIds.get(i));
            if (i != selectedBookIds.size() - 1) {
                sb_book.append("|");
            }
        }

        for (int i = 0; i < selectedUserIds.size(); i++) {
            sb_topic.append(selectedUserIds.get(i));
            if (i != selectedUserIds.size() - 1) {
                sb_topic.append("|");
            }
        }
        LData.i("recUserids:" + sb_topic.toString() + "-----recBookids---" + sb_book.toString());
        // onFail also calls goNext, so a failed submit still leaves this screen.
        ApiUtils.addUserRecommend(thisActivity, sb_topic.toString(), sb_book.toString(), null, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                goNext();
            }

            @Override
            public void onFail(BaseResponse response) {
                goNext();
            }
        });

    }

    /**
     * 跳到主页
     */
    private void goNext() {
        // When a main screen exists, no MainActivity launch happens: ChangeUserEvent listeners are
        // told, and every tracked activity, this one included, is finished.
        if (isMainExist) {
            if (fromType != null && "signIn".equals(fromType)) {
            }
            EventBus.getDefault().post(new ChangeUserEvent("success"));
            for (Activity ac : BaseApplication.activitySet) {
                ac.finish();
            }
            return;
        }


        // Launch beans are forwarded only when gtBean is set or mwBean carries an app scheme. In
        // every branch, a style() of 1 selects mode 2 and any other value selects mode 3.
        if (gtBean != null||(mwBean != null && mwBean.getAppScheme()!=null)) {
            if (Utils.validateChannelConfig()) {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.startActivity(thisActivity, 2, mwBean, gtBean);
                }else {
                    MainActivity.startActivity(thisActivity, 3, mwBean, gtBean);
                }

            } else {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.startActivity(thisActivity, 2, mwBean, gtBean);
                } else {
                    MainActivity.startActivity(thisActivity, 3, mwBean, gtBean);
                }

            }

        }else{
            if (Utils.validateChannelConfig()) {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.go(thisActivity, 2);
                }else {
                    MainActivity.go(thisActivity, 3);
                }
            } else {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.go(thisActivity, 2);
                } else {
                    MainActivity.go(thisActivity, 3);
                }
            }
        }



        // Closes the whole stack through the base class after MainActivity has been started.
        this.finishAllActivity();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the static set, so later finish loops skip it and the set holds
        // no destroyed instance.
        BaseApplication.activitySet.remove(this);

        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            // Set to null after release, so a delayed checkRealVisible that fires after destroy
            // does nothing.
            realVisibleUtil = null;
        }
    }

    @Override
    public void onRealVisible(int exposeType, String monitorRealVisibleTag) {
        LogUtils.e("cpv", "Recommend_tag=" + monitorRealVisibleTag);
        // The tag holds groups separated by '|', and each group is split on ','; e.g. "a,b|c,d"
        // gives ["a","b"] and ["c","d"], which bookAddReportParam adds to the map.
        if (!TextUtils.isEmpty(monitorRealVisibleTag)) {
            Map<String, String> paramsMap = new HashMap<>();
            String[] split = monitorRealVisibleTag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + split.length);
            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split(",");
                Utils.bookAddReportParam(paramsMap, split1);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            // No report is sent if no group produced a map entry.
            if (paramsMap.size() == 0) {
                return;
            }
            // Each value is split on ','; its first three parts pass through bookParamSubstring
            // and are reported as ext1 to ext3, with the key as ext0. A value with fewer than
            // three parts throws ArrayIndexOutOfBoundsException.
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                String[] routerJson = entry.getValue().split(",");
                LogUtils.e("cpv", "开始上报Recommend==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(routerJson[0]) + ",ext2=" + Utils.bookParamSubstring(routerJson[1]) + ",ext3=" + Utils.bookParamSubstring(routerJson[2]));
                ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(routerJson[0]), Utils.bookParamSubstring(routerJson[1]), Utils.bookParamSubstring(routerJson[2]), null);
            }
        }
    }
}
