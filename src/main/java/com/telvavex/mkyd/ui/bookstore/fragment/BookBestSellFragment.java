/*
 * Lists best-seller books in a recycler fragment whose presenter is chosen from the "type"
 * argument. For five specific types, the presenter also gets headId, typeId and categoryid, and
 * before each load-more it is handed the pipe-joined ids of the books already shown. Exposure
 * tracking through realVisibleUtil is recalculated on resume, 200 ms after each refresh and
 * whenever scrolling stops, and it is cleared on pause. Tags that become visible are split and
 * reported through reportcpv. A non-empty category name from the presenter becomes the host
 * activity's title.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.ui.bookstore.activity.BookBestSellActivity;
import com.telvavex.mkyd.ui.bookstore.adapter.BookBestSellAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookBestSellContract;
import com.telvavex.mkyd.ui.bookstore.presenter.BookBestSellPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class BookBestSellFragment extends BaseRecyclerFragment<BookBestSellPresenter, BookBestSellAdapter, BookLibraryBookEntity> implements RealVisibleInterface.OnRealVisibleListener, BookBestSellContract.View<List<BookLibraryBookEntity>> {
    private String type;
    /**
     * Set in onAttach by a cast, so the host must be a BookBestSellActivity.
     */
    private BookBestSellActivity activity;
    /**
     * Created in onActivityCreated and released and nulled in onDestroyView, so each helper below
     * checks it for null.
     */
    private BaseRealVisibleUtil realVisibleUtil;//曝光计算

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BookBestSellActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Created before super.onActivityCreated. generateAdapter hands this same instance to the
        // adapter, so an adapter built earlier would receive null.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        getPresenter().onRefreshData(256);

    }

    @Override
    protected BookBestSellAdapter generateAdapter(Context context) {
        // Requires a "type" argument, which the adapter also receives.
        return new BookBestSellAdapter(context, getArguments().getString("type"), realVisibleUtil);
    }

    @Override
    protected BookBestSellPresenter providePresenter(Context context) {
        type = getArguments().getString("type");
        // type must be non-null or equals throws. These five types use the constructor that also
        // reads headId, typeId and categoryid; every other type passes only the type.
        // onLoadMoreData checks the same five values.
        if (type.equals("type_recommend_best_sell_top100")
                || type.equals("type_new_book_best")
                || type.equals("type_careful_chosen_best_hot")
                || type.equals("type_vip_book")
                || type.equals("type_free_book_best")
                ) {
            return new BookBestSellPresenter(context, this, getArguments().getString("type"), getArguments().getString("headId"), getArguments().getString("typeId"),
                    getArguments().getString("categoryid"));
        } else
            return new BookBestSellPresenter(context, this, getArguments().getString("type"));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearVisibleTag();
    }

    @Override
    public void onLoadMoreData() {
        // For the same five types, passes the ids of the books already loaded to the presenter
        // before the base class requests the next page.
        if (type.equals("type_recommend_best_sell_top100") ||
                type.equals("type_new_book_best") ||
                type.equals("type_careful_chosen_best_hot") ||
                type.equals("type_vip_book") ||
                type.equals("type_free_book_best")) {
            getPresenter().setBookids(collectBookIds());
        }
        super.onLoadMoreData();
    }

    /**
     * Joins each loaded book's bookid with '|' and drops the trailing separator. For example, ids
     * a and b build "a|b|" and return "a|b". An empty adapter returns "".
     */
    private String collectBookIds() {
        if (getAdapter().getData().size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            builder.append(getAdapter().getData().get(i).bookid);
            builder.append("|");
        }
        String bookids = builder.toString();
        // Fewer than two characters means only a lone separator with no id text before it.
        if (bookids.length() < 2) {
            return "";
        }
        LogUtils.e("zjz", "category_bookids=" + bookids.substring(0, bookids.length() - 1));
        return bookids.substring(0, bookids.length() - 1);
    }

    @Override
    public void onRefreshComplete(List<BookLibraryBookEntity> bookLibraryBookEntityList, LoadMore loadMore) {
        super.onRefreshComplete(bookLibraryBookEntityList, loadMore);

        // The Handler is bound to the calling thread's Looper. The posted check can run after
        // onDestroyView, where the null check in refreshVisibility makes it do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshVisibility();
            }
        }, 200);
    }

    @Override
    public void onRealVisible(int pos, String bookBestSell_Tag) {
        LogUtils.e("cpv", "bookBestSell_Tag=" + bookBestSell_Tag);
        if (!TextUtils.isEmpty(bookBestSell_Tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            // split takes a regular expression, so the pipe is wrapped in a character class; a
            // bare "|" would match the empty string everywhere.
            String[] categoryOnlyTags = bookBestSell_Tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + categoryOnlyTags.length);
            for (int i = 0; i < categoryOnlyTags.length; i++) {
                Utils.bookAddReportParam(paramsMap, categoryOnlyTags[i].split(","));
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    // Indexing up to values[2] requires each map value to hold at least three
                    // comma-separated parts.
                    String[] values = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报bookBestSell==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(values[0])
                            + ",ext2=" + Utils.bookParamSubstring(values[1]) + ",ext3=" + Utils.bookParamSubstring(values[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(values[0]),
                            Utils.bookParamSubstring(values[1]), Utils.bookParamSubstring(values[2]), null);
                }
            }
        }
    }

    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Recomputes exposure only once scrolling has come to rest, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshVisibility();
        }
    }

    private void clearVisibleTag() {
        if (realVisibleUtil != null)
            realVisibleUtil.clearRealVisibleTag();
    }

    private void refreshVisibility() {
        if (realVisibleUtil != null)
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + TitleBarLayout.getStatusBarHeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the helper turns later refresh or clear calls, including a pending delayed
        // refresh, into no-ops.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }

    @Override
    public void setCategoryName(String categoryName) {
        // A null or empty name leaves the activity's current title unchanged.
        if (!TextUtils.isEmpty(categoryName)) {
            activity.setTitleText(categoryName);
        }
    }
}
