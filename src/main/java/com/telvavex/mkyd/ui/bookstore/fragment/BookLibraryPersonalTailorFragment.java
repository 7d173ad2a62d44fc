/*
 * Shows a paged list of recommended books for the head, type and category ids passed in the
 * fragment arguments, and reports which rows the user actually sees. The presenter fetches pages
 * and calls back onRefreshComplete or onLoadMoreComplete, which fill the adapter. Before each
 * further page, the ids already shown are handed to the presenter. A BaseRealVisibleUtil, shared
 * with the adapter, is recalculated on resume, after a refresh and when scrolling stops. It calls
 * back onRealVisible with the tags of visible rows, which are parsed and sent as exposure events.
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
import com.dravitro.baselibrary.widget.decoration.BookPersonalListDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryPersonalAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryRecGuessLikeContract;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryRecGuessLikePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 书库个性推荐
 */
public class BookLibraryPersonalTailorFragment extends BaseRecyclerFragment<BookLibraryRecGuessLikePresenter, BookLibraryPersonalAdapter, BookLibraryBookEntity>
        implements RealVisibleInterface.OnRealVisibleListener, BookLibraryRecGuessLikeContract.View<List<BookLibraryBookEntity>> {

    /**
     * Read from the arguments and passed to the presenter. They must be set before
     * providePresenter runs.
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
        // Keys are case-sensitive and must match the caller's exactly; note the lowercase
        // "categoryid".
        headId = getArguments().getString("headId");
        typeId = getArguments().getString("typeId");
        categoryId = getArguments().getString("categoryid");
        // The util is built before the super call, so it is already in place if the base class
        // creates the adapter during that call; generateAdapter hands it to the adapter.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the base setup has produced the presenter.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        return new BookPersonalListDecoration();
    }
    @Override
    protected BookLibraryRecGuessLikePresenter providePresenter(Context context) {
        return new BookLibraryRecGuessLikePresenter(context, this,headId,typeId,categoryId);
    }
    @Override
    protected BookLibraryPersonalAdapter generateAdapter(Context context) {
        return new BookLibraryPersonalAdapter(context,realVisibleUtil);
    }
    @Override
    public void onRefreshComplete(List<BookLibraryBookEntity> bookLibraryBookEntities, LoadMore loadMore) {
        // Ends the base refresh state even when the result is null, so a failed load does not
        // leave the list stuck refreshing.
        onRefreshComplete();
        if (bookLibraryBookEntities != null) {
            getAdapter().setNewData(bookLibraryBookEntities);
            // Delays the visibility pass by 200 ms so the rows just set have a chance to be laid
            // out first. If the view is destroyed meanwhile, calculateRealVisible sees the nulled
            // util and does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateRealVisible();
                }
            },200);
        }
        // Runs for null data too, so the load-more state always follows the latest response.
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
        // Sends every id currently in the adapter so the presenter can build the next page request
        // from them.
        getPresenter().setBookids(joinBookIds(getAdapter().getData()));
        super.onLoadMoreData();
    }
    /**
     * Joins book ids with "|" and drops the trailing separator. For ids 12 and 34 the builder
     * holds "12|34|" and the method returns "12|34". An empty list returns "" early. A single
     * empty id gives "|", whose length of 1 also yields "".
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
            LogUtils.e("zjz","personal_like_bookids="+append.substring(0,append.length() - 1));
            return append.substring(0,append.length() - 1);
        }
    }
    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Only an idle list is measured, which avoids recalculating on every scroll frame.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            calculateRealVisible();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears the util's visible-tag state on pause; onResume recalculates afterward.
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
            // The offset passed is SizeUtils.dp2px(44) plus the status bar height.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) +  TitleBarLayout.getStatusBarHeight());
        }
    }
    @Override
    public void onRealVisible(int type, String tag) {
        LogUtils.e("cpv","classify_rec_like_list_tag=" + tag);
        // An empty or null tag means nothing to report.
        if(TextUtils.isEmpty(tag)) return;
        Map<String,String> paramsMap = new HashMap<>();
        // "|" is a regex metacharacter, so it is wrapped in a character class to split on the
        // literal bar. Each group is then split on commas and merged into paramsMap by
        // Utils.bookAddReportParam.
        String[] split = tag.split("[|]");
        LogUtils.e("cpv","上报的组数" + split.length);
        for (int i = 0; i < split.length; i++) {
            String[] arrTag = split[i].split(",");
            Utils.bookAddReportParam(paramsMap,arrTag);
        }
        LogUtils.e("cpv","paramsMap=" + paramsMap.size());
        // Nothing is sent when no group produced a map entry.
        if(paramsMap.size() == 0) return;

        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            LogUtils.e("cpv","key=" + entry.getKey() + ",value=" + entry.getValue());
            // Each value must hold at least three comma-separated parts, because tagArr[0] to
            // tagArr[2] are read without a check. The key becomes ext0 and the three parts ext1 to
            // ext3.
            String[] tagArr = entry.getValue().split(",");
            LogUtils.e("cpv","开始上报GuessLikeList==ext0="+ entry.getKey()+",ext1="+Utils.bookParamSubstring(tagArr[0])+",ext2="+Utils.bookParamSubstring(tagArr[1])+",ext3="+Utils.bookParamSubstring(tagArr[2]));
            ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(tagArr[0]),Utils.bookParamSubstring(tagArr[1]),Utils.bookParamSubstring(tagArr[2]),null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release and null the util so delayed runnables and later lifecycle calls, which all
        // null-check it, skip it after the view is gone.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
    @Override
    public void setHeadView(String str){
        // Uses the first child of the adapter's header layout; without a header child the text is
        // not set.
        View headerView = getAdapter().getHeaderLayout().getChildAt(0);
        if(headerView != null){
            TextView mTextHead = (TextView) headerView.findViewById(R.id.t_head_text);
            mTextHead.setText(str);
        }
    }
}
