/*
 * Runs the guess-you-like book list, a paged feed whose presenter is keyed by head, type and
 * category ids taken from the arguments. Presenter results arrive through onRefreshComplete and
 * onLoadMoreComplete and replace or extend the adapter data. Each load-more first tells the
 * presenter which book ids are already listed. A BaseRealVisibleUtil is shared between this
 * fragment and the adapter. It is measured on resume, 200 ms after a refresh and whenever
 * scrolling stops, and its onRealVisible callback turns row tags into exposure reports.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryRecGuessLikeAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryRecGuessLikeContract;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryRecGuessLikePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 书库猜你喜欢推荐
 */
public class BookLibraryRecGuessLikeFragment extends BaseRecyclerFragment<BookLibraryRecGuessLikePresenter, BookLibraryRecGuessLikeAdapter, BookLibraryBookEntity>
        implements RealVisibleInterface.OnRealVisibleListener, BookLibraryRecGuessLikeContract.View<List<BookLibraryBookEntity>> {

    /**
     * Argument values handed to the presenter; they are assigned before the super call that sets
     * up the presenter.
     */
    private String headId,typeId,categoryId;
    private BaseRealVisibleUtil realVisibleUtil;
    @Override
    public void onResume() {
        super.onResume();
        calculateRealVisible();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        headId = getArguments().getString("headId");
        typeId = getArguments().getString("typeId");
        // The category key is the lowercase "categoryid", unlike "headId" and "typeId"; argument
        // lookups are case-sensitive.
        categoryId = getArguments().getString("categoryid");
        // Created ahead of super.onActivityCreated so the util exists if the base class builds the
        // adapter in that call; the adapter constructor receives it.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        // Triggers the initial load after the base class has set up the presenter.
        getPresenter().onRefreshData(256);
    }
    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        // Spacing of 14dp between rows, with edge and start padding turned off.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        return spaceDecoration;
    }
    @Override
    protected BookLibraryRecGuessLikePresenter providePresenter(Context context) {
        return new BookLibraryRecGuessLikePresenter(context, this,headId,typeId,categoryId);
    }
    @Override
    protected BookLibraryRecGuessLikeAdapter generateAdapter(Context context) {
        return new BookLibraryRecGuessLikeAdapter(context,realVisibleUtil);
    }
    @Override
    public void onRefreshComplete(List<BookLibraryBookEntity> bookLibraryBookEntities, LoadMore loadMore) {
        // Clears the base refresh state before inspecting the result, so a null list still ends
        // the refresh.
        onRefreshComplete();
        if (bookLibraryBookEntities != null) {
            getAdapter().setNewData(bookLibraryBookEntities);
            // Waits 200 ms after setting the new data so the rows can be laid out before
            // visibility is measured. calculateRealVisible null-checks the util, so it does
            // nothing if the view was destroyed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateRealVisible();
                }
            },200);
        }
        // Called even for a null result, so the load-more flag reflects each response.
        canLoadMore(loadMore);
    }
    @Override
    public void onLoadMoreComplete(List<BookLibraryBookEntity> bookLibraryBookEntities, LoadMore loadMore) {
        if (bookLibraryBookEntities != null) {
            getAdapter().addData(bookLibraryBookEntities);
        }
        canLoadMore(loadMore);
    }
    @Override
    public void onLoadMoreData() {
        // Passes the ids of every listed book to the presenter before the base class requests the
        // next page.
        getPresenter().setBookids(joinBookIds(getAdapter().getData()));
        super.onLoadMoreData();
    }
    /**
     * Returns the ids separated by "|" with no trailing bar. For example, ids 7, 8 and 9 build
     * "7|8|9|", then trimmed to "7|8|9". An empty list gives "". A lone empty id builds just "|",
     * which fails the length check and also gives "".
     */
    private String joinBookIds(List<BookLibraryBookEntity> selectData){
        if(selectData.size() == 0)  return  "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectData.size(); i++) {
            stringBuilder.append(selectData.get(i).bookid);
            stringBuilder.append("|");
        }
        String append = stringBuilder.toString();
        if (append.length() < 2) {
            return "";
        }else {
            LogUtils.e("zjz","rec_guess_like_bookids="+append.substring(0,append.length() - 1));
            return append.substring(0,append.length() - 1);
        }
    }
    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Recalculates visibility only once scrolling settles rather than during motion.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            calculateRealVisible();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears the recorded visible tags when leaving; onResume triggers a fresh pass.
        clearVisibleTag();
    }
    private void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }
    /*计算正在显示的item*/
    private void calculateRealVisible() {
        if (realVisibleUtil != null) {
            // The value passed is the sum of SizeUtils.dp2px(44) and the status bar height.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) +  TitleBarLayout.getStatusBarHeight());
        }
    }
    @Override
    public void onRealVisible(int type, String tag) {
        LogUtils.e("cpv","rec_guess_like_list_tag=" + tag);
        // Null or empty tags produce no report.
        if(TextUtils.isEmpty(tag)) return;
        Map<String,String> paramsMap = new HashMap<>();
        // Groups are separated by a literal "|", escaped as "[|]" because split takes a regex.
        // Each group's comma parts go to Utils.bookAddReportParam, which adds them to paramsMap.
        String[] split = tag.split("[|]");
        LogUtils.e("cpv","上报的组数" + split.length);
        for (int i = 0; i < split.length; i++) {
            String[] arrTag = split[i].split(",");
            Utils.bookAddReportParam(paramsMap,arrTag);
        }
        LogUtils.e("cpv","paramsMap=" + paramsMap.size());
        // Stops if no group yielded a parameter entry.
        if(paramsMap.size() == 0) return;

        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            LogUtils.e("cpv","key=" + entry.getKey() + ",value=" + entry.getValue());
            // Reads tagArr[0], [1] and [2] without a length check, so every value must contain at
            // least three comma-separated fields. The entry key is sent as ext0.
            String[] tagArr = entry.getValue().split(",");
            LogUtils.e("cpv","开始上报GuessLikeList==ext0="+ entry.getKey()+",ext1="+Utils.bookParamSubstring(tagArr[0])+",ext2="+Utils.bookParamSubstring(tagArr[1])+",ext3="+Utils.bookParamSubstring(tagArr[2]));
            ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(tagArr[0]),Utils.bookParamSubstring(tagArr[1]),Utils.bookParamSubstring(tagArr[2]),null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling the util lets pending callbacks and later lifecycle methods fall
        // through their null checks.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
    @Override
    public void setHeadView(String str) {
        // Takes the header layout's first child and sets its t_head_text; nothing happens when
        // there is no header child.
        View headerView = getAdapter().getHeaderLayout().getChildAt(0);
        if(headerView != null){
            TextView mTextHead = (TextView) headerView.findViewById(R.id.t_head_text);
            mTextHead.setText(str);
        }
    }
}
