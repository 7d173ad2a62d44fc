/*
 * Shows a "guess you like" list of recommended books in a recycler list and reports which items
 * the user actually sees. The presenter fetches pages of grouped results, and the refresh and
 * load-more callbacks flatten each page's nested book lists into the adapter. Load-more sends the
 * ids already shown back through the presenter. A BaseRealVisibleUtil shared with the adapter is
 * recalculated on resume, after a refresh and when scrolling stops, and is cleared on pause. It
 * hands visible item tags to onRealVisible, which parses them and sends one cpv report per
 * collected key.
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
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryGuessLikeAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryGuessLikePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryGuessLikeFragment extends BaseRecyclerFragment<BookLibraryGuessLikePresenter, BookLibraryGuessLikeAdapter, BookLibraryLikeRecommendResponse.BookListEntity> implements RealVisibleInterface.OnRealVisibleListener {
    /**
     * Read from the arguments. Must be set before providePresenter and generateAdapter run,
     * because both of them read these fields.
     */
    private String tagId;
    private String bookId;
    private String bookName;
    private String author;
    /**
     * Created in onActivityCreated and shared with the adapter. Set to null in onDestroyView, so
     * the null checks in calculateVisible and clearVisibleTag make later calls do nothing.
     */
    private BaseRealVisibleUtil realVisibleUtil;


    @Override
    public void onResume() {
        super.onResume();
        calculateVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Arguments and realVisibleUtil are set before the super call, so that the presenter and
        // adapter are built with real values rather than nulls.
        tagId = getArguments().getString("tagid");
        bookId = getArguments().getString("bookid");
        bookName = getArguments().getString("bookName");
        author = getArguments().getString("author");

        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);

        super.onActivityCreated(savedInstanceState);
        getPresenter().onRefreshData(256);
        showHeaderTitle();
    }

    private void showHeaderTitle() {
        // Looks at the first child of the adapter's header layout. With no header child nothing is
        // set.
        View headView = getAdapter().getHeaderLayout().getChildAt(0);
        if (headView != null) {
            TextView tipText = headView.findViewById(R.id.t_head_text);
            // The book name wins over the author. When both are empty the header text is left as
            // it was.
            if (!TextUtils.isEmpty(bookName)) {
                tipText.setText("根据《" + bookName + "》推荐");
            } else if (!TextUtils.isEmpty(author)) {
                tipText.setText("根据作家“" + author + "”推荐");
            }

        }
    }

    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(30));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        return itemDecoration;
    }
    @Override
    protected BookLibraryGuessLikePresenter providePresenter(Context context) {
        return new BookLibraryGuessLikePresenter(context, this, tagId, bookId, author);
    }

    @Override
    protected BookLibraryGuessLikeAdapter generateAdapter(Context context) {
        // The adapter's refer value is the book id if there is one, otherwise the author,
        // otherwise an empty string.
        String refer = "";
        if (!TextUtils.isEmpty(bookId)) {
            refer = bookId;
        } else if (!TextUtils.isEmpty(author)) {
            refer = author;
        }
        return new BookLibraryGuessLikeAdapter(context, realVisibleUtil, refer);
    }

    @Override
    public void onRefreshComplete(List<BookLibraryLikeRecommendResponse.BookListEntity> newData, LoadMore loadMore) {
        onRefreshComplete();
        if (newData != null) {
            // Each response entry holds its own list of books. These lists are merged in order
            // into one flat list, and null or empty sublists are skipped.
            List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> listEntities = new ArrayList<>();
            for (int i = 0; i < newData.size(); i++) {
                if (newData.get(i).list != null && newData.get(i).list.size() != 0) {
                    listEntities.addAll(newData.get(i).list);
                }
            }
            // A refresh replaces the adapter data. Load-more below appends to it instead.
            getAdapter().setNewData(listEntities);

            // Visibility is measured 200 ms later, which gives the list time to lay out the new
            // items before they are measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateVisible();
                }
            }, 200);
        }

        // Runs even when newData is null, so the load-more state is always updated.
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreComplete(List<BookLibraryLikeRecommendResponse.BookListEntity> newData, LoadMore loadMore) {
        if (newData != null) {
            List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> listEntities = new ArrayList<>();
            for (int i = 0; i < newData.size(); i++) {
                if (newData.get(i).list != null && newData.get(i).list.size() != 0) {
                    listEntities.addAll(newData.get(i).list);
                }
            }

            getAdapter().addData(listEntities);
        }
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreData() {
        // Every book id currently shown is joined and given to the presenter before
        // super.onLoadMoreData starts the request.
        String guessLikeIds = joinBookIds(getAdapter().getData());
        getPresenter().setBookids(guessLikeIds);
        super.onLoadMoreData();
    }

    /**
     * Joins the ids with "|" and drops the trailing separator. For example, ids 7 and 9 build
     * "7|9|" and the method returns "7|9". An empty list returns "" straight away.
     */
    private String joinBookIds(List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> listEntities) {
        String ids = "";
        final int listEntitiesSize = listEntities.size();
        if (listEntitiesSize == 0) {
            return ids;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listEntities.size(); i++) {
            sb.append(listEntities.get(i).bookid);
            sb.append("|");
        }

        String result = sb.toString();
        // A result shorter than two characters can only be a lone separator, so "" is returned
        // instead of an empty substring.
        if (result.length() < 2) {
            return ids;
        }
        LogUtils.e("zjz", "guess_like_bookids=" + result.substring(0, result.length() - 1));
        return result.substring(0, result.length() - 1);
    }

    /**滚动状态*/
    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Only the idle state triggers a new measurement, so nothing is measured repeatedly during
        // a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearVisibleTag();
    }

    private void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    private void calculateVisible() {
        if (realVisibleUtil != null) {
            // Passes 44dp plus the status bar height to the visibility calculation.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + TitleBarLayout.getStatusBarHeight());
        }
    }

    @Override
    public void onRealVisible(int visiblePosition, String tag) {
        LogUtils.e("cpv", "guess_like_list_tag=" + tag);
        if (!TextUtils.isEmpty(tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            // The pipe sits in a character class because a bare "|" is regex alternation and would
            // split between every character. Each group is then split on commas and merged into
            // paramsMap by Utils.bookAddReportParam.
            String[] tagArry = tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + tagArry.length);
            for (int i = 0; i < tagArry.length; i++) {
                String[] s = tagArry[i].split(",");
                Utils.bookAddReportParam(paramsMap, s);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            // Nothing is reported when no group produced a parameter.
            if (paramsMap.size() == 0) {
                return;
            }
            Iterator iter = paramsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mEntry = (Map.Entry) iter.next();
                String key = (String) mEntry.getKey();
                String value = (String) mEntry.getValue();
                LogUtils.e("cpv", "key=" + key + ",value=" + value);
                // Every value needs at least three comma-separated parts. With fewer, the index
                // into valueArry throws ArrayIndexOutOfBoundsException.
                String[] valueArry = value.split(",");
                LogUtils.e("cpv", "开始上报GuessLikeList==ext0=" + key + ",ext1=" + Utils.bookParamSubstring(valueArry[0]) + ",ext2=" + Utils.bookParamSubstring(valueArry[1]) + ",ext3=" + Utils.bookParamSubstring(valueArry[2]));
                ReportShareEventUtils.reportcpv(getActivity(), key, Utils.bookParamSubstring(valueArry[0]), Utils.bookParamSubstring(valueArry[1]), Utils.bookParamSubstring(valueArry[2]), null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the tracker and clears the field, which turns any delayed calculateVisible call
        // into a no-op.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
}
