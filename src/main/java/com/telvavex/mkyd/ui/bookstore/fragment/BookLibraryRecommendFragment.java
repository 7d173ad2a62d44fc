/*
 * Shows books similar to a given book or author in a three-column grid. The first returned book is
 * promoted into a detailed header card, and the rest go into the adapter. Presenter results come
 * in as groups whose inner lists are flattened on refresh and on load-more. The ids already in the
 * adapter are sent to the presenter before each further page. The same list name, the book id if
 * present or else the author, tags both the adapter rows and the header card. The shared
 * BaseRealVisibleUtil measures which tagged views are on screen. It reports them through
 * onRealVisible, and header clicks report a click before opening the book details.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryRecommendAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryGuessLikePresenter;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

/**
 * 书库类似作品推荐
 */
public class BookLibraryRecommendFragment extends BaseRecyclerFragment<BookLibraryGuessLikePresenter, BookLibraryRecommendAdapter, BookLibraryLikeRecommendResponse.BookListEntity> implements RealVisibleInterface.OnRealVisibleListener {
    /**
     * Taken from the arguments. bookName and author drive the header title, and bookId or author
     * choose the list name.
     */
    private String bookName,bookId,author;
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Only used to build the presenter.
     */
    private String tagId;
    @Override
    public void onResume() {
        super.onResume();
        calculateRealVisible();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Keys are case-sensitive: "tagid" and "bookid" are lowercase while "bookName" is camel
        // case.
        tagId = getArguments().getString("tagid");
        bookId = getArguments().getString("bookid");
        bookName = getArguments().getString("bookName");
        author = getArguments().getString("author");
        // Built before super.onActivityCreated so the util is ready if the base class creates the
        // adapter there, as generateAdapter passes it on.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the presenter exists.
        getPresenter().onRefreshData(256);
    }
    @Override
    protected BookLibraryGuessLikePresenter providePresenter(Context context) {
        return new BookLibraryGuessLikePresenter(context, this,tagId,bookId,author);
    }
    @Override
    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        // Lays rows out three per line in a vertical grid.
        return new FullyGridLayoutManager(getContext(),3, GridLayoutManager.VERTICAL,false);
    }
    @Override
    protected BookLibraryRecommendAdapter generateAdapter(Context context) {
        // The list name prefers bookId, falls back to author, and stays "" when both are empty.
        // bindHeaderView repeats the same rule, so the header card and the rows carry the same
        // list name.
        String tagStr = "";
        if (!TextUtils.isEmpty(bookId)) {// 不为空
            tagStr = bookId;
        }else if (!TextUtils.isEmpty(author)){
            tagStr = author;
        }
        return new BookLibraryRecommendAdapter(context,realVisibleUtil,tagStr);
    }
    @Override
    public void onRefreshComplete(List<BookLibraryLikeRecommendResponse.BookListEntity> bookLibraryBookEntities, LoadMore loadMore) {
        // Ends the base refresh state first, so a null result still completes the refresh.
        onRefreshComplete();
        if (bookLibraryBookEntities != null) {
            // Flattens each group's inner list and skips null or empty groups. For groups [a, b],
            // [] and [c], mData becomes [a, b, c], the header shows a, and the adapter gets [b,
            // c].
            List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> mData = new ArrayList<>();
            for (int i = 0; i < bookLibraryBookEntities.size(); i++) {
                BookLibraryLikeRecommendResponse.BookListEntity bookListEntity = bookLibraryBookEntities.get(i);
                if (bookListEntity.list == null || bookListEntity.list.size() == 0) continue;
                mData.addAll(bookListEntity.list);
            }
            // the first book goes to the header, the rest to the list
            bindHeaderView(mData.isEmpty() ? null : mData.get(0));
            // When nothing came back, the header is still bound with null, so only its title is
            // set, and the adapter is given the empty list.
            getAdapter().setNewData(mData.isEmpty() ? mData : mData.subList(1,mData.size()));
            // Measures visibility 200 ms later so the new rows and header can be laid out first. A
            // destroyed view leaves the util null, and the call then does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateRealVisible();
                }
            },200);
        }
        // Runs regardless of a null result so the load-more state tracks every response.
        canLoadMore(loadMore);
    }

    /**
     * Fills the header card's views from one book and registers the card for visibility tracking.
     * A null item leaves the book fields untouched and sets only the title and the match label's
     * visibility.
     */
    private void bindHeaderView(final BookLibraryLikeRecommendResponse.BookListEntity.ListEntity item){
        View headerView = getAdapter().getHeaderLayout().getChildAt(0);
        if(headerView != null){
            TextView mTextHead = (TextView) headerView.findViewById(R.id.t_head_text);
            RelativeLayout mRelativeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_root);
            BookImageView mImgBook = (BookImageView) headerView.findViewById(R.id.img_book);
            TextView mTextBookName = (TextView)headerView.findViewById(R.id.t_book_name);
            TextView mTextBookAuthor = (TextView) headerView.findViewById(R.id.t_book_author);
            TextView mTextBookIntro = (TextView) headerView.findViewById(R.id.t_book_desc);
            TextView mTextBookHotWords = (TextView) headerView.findViewById(R.id.t_bottom);
            TextView mTextBookMatch = (TextView) headerView.findViewById(R.id.t_match);
            mTextBookMatch.setVisibility(View.VISIBLE);
            // The title prefers bookName and then author; with neither, the existing text stays.
            if (!TextUtils.isEmpty(bookName)) {
                mTextHead.setText("根据《" + bookName + "》推荐");
            }else if (!TextUtils.isEmpty(author)){
                mTextHead.setText("根据作家“" + author + "”"+"推荐");
            }
            if (item!=null) {
                if(!TextUtils.isEmpty(item.bookName)) mTextBookName.setText(item.bookName);
                GlideImageLoader.loadBookIcon(item.coverImg, mImgBook);
                if(!TextUtils.isEmpty(item.author)) mTextBookAuthor.setText(item.author);
                if(!TextUtils.isEmpty(item.desc)) mTextBookIntro.setText(item.desc);
                // Bottom line reads "typeName | words" when a type name exists, otherwise only the
                // formatted word count.
                if(!TextUtils.isEmpty(item.typeName)) mTextBookHotWords.setText(String.format("%s | %s",item.typeName,Utils.formatNum(item.totalWords)));
                else  mTextBookHotWords.setText(String.format("%s",Utils.formatNum(item.totalWords)));
                // Displays the match percentage, e.g. a matchPer of 85 shows "85%匹配度".
                mTextBookMatch.setText(item.matchPer + "%匹配度");
                String tagStr = "";
                if (!TextUtils.isEmpty(bookId)) {// 不为空
                    tagStr = bookId;
                }else if (!TextUtils.isEmpty(author)){
                    tagStr = author;
                }
                final String listName = tagStr;
                // The tag has the form list name, comma, book part. For bookId 123, book 456 and
                // subscribeType 1 it reads "blRecommendList_123,b_456-0-1", the comma-separated
                // form onRealVisible later splits.
                mRelativeLayout.setTag("blRecommendList_" + tagStr + ",b_" + item.bookid + "-0-" + item.subscribeType);
                // Registers the card only while the util exists; after onDestroyView it is null
                // and registration is skipped.
                if(realVisibleUtil != null) realVisibleUtil.registerView(mRelativeLayout);
                mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the click report before opening the details screen, using the same
                        // list name and "b_" book id as the exposure tag.
                        ReportShareEventUtils.reportcclick(getContext(), "blRecommendList_"+listName,"0","b_"+ item.bookid,item.subscribeType,null);
                        DeskBookDetailsActivity.startActivity(getContext(), item.bookid, false, item.subscribeType, "");
                    }
                });
            }
        }
    }

    @Override
    public void onLoadMoreComplete(List<BookLibraryLikeRecommendResponse.BookListEntity> bookLibraryBookEntities, LoadMore loadMore) {
        // Flattens groups the same way as on refresh, but every book is appended to the adapter
        // and none goes to the header.
        if (bookLibraryBookEntities != null) {
            List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> mData = new ArrayList<>();
            for (int i = 0; i < bookLibraryBookEntities.size(); i++) {
                BookLibraryLikeRecommendResponse.BookListEntity bookListEntity = bookLibraryBookEntities.get(i);
                if (bookListEntity.list == null || bookListEntity.list.size() == 0) continue;
                mData.addAll(bookListEntity.list);
            }
            // mData may be empty if all groups were empty; it is still passed to addData.
            getAdapter().addData(mData);
        }
        canLoadMore(loadMore);
    }
    @Override
    public void onLoadMoreData() {
        // The header book is not in the adapter data, so its id is not in the string sent to the
        // presenter for the next page.
        getPresenter().setBookids(joinBookIds(getAdapter().getData()));
        super.onLoadMoreData();
    }
    /**
     * Builds a "|"-separated id list without a trailing bar. For ids 5 and 6 the builder holds
     * "5|6|" and "5|6" is returned. An empty list gives "", and a single empty id leaves only "|",
     * which the length check also turns into "".
     */
    private String joinBookIds(List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity> selectData){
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
            LogUtils.e("zjz","guess_like_bookids="+append.substring(0,append.length() - 1));
            return append.substring(0,append.length() - 1);
        }
    }
    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Measures only after scrolling stops, not on every movement.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            calculateRealVisible();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears the util's visible-tag state on pause; onResume measures again.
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
            // Passes SizeUtils.dp2px(44) plus the status bar height as the argument.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) +  TitleBarLayout.getStatusBarHeight());
        }
    }
    @Override
    public void onRealVisible(int type, String tag) {
        LogUtils.e("cpv","recommend_list_tag=" + tag);
        // A null or empty tag is ignored.
        if(TextUtils.isEmpty(tag)) return;
        Map<String,String> paramsMap = new HashMap<>();
        // Splits on a literal "|" (regex class "[|]"), then hands each group's comma parts to
        // Utils.bookAddReportParam to fill paramsMap.
        String[] split = tag.split("[|]");
        LogUtils.e("cpv","上报的组数" + split.length);
        for (int i = 0; i < split.length; i++) {
            String[] arrTag = split[i].split(",");
            Utils.bookAddReportParam(paramsMap,arrTag);
        }
        LogUtils.e("cpv","paramsMap=" + paramsMap.size());
        // Returns when no group added an entry to the map.
        if(paramsMap.size() == 0) return;

        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            LogUtils.e("cpv","key=" + entry.getKey() + ",value=" + entry.getValue());
            // tagArr[0] to tagArr[2] are read unchecked, so each map value needs at least three
            // comma-separated fields. The key is sent as ext0 and the three trimmed parts as ext1
            // to ext3.
            String[] tagArr = entry.getValue().split(",");
            LogUtils.e("cpv","开始上报RecommendList==ext0="+ entry.getKey()+",ext1="+Utils.bookParamSubstring(tagArr[0])+",ext2="+Utils.bookParamSubstring(tagArr[1])+",ext3="+Utils.bookParamSubstring(tagArr[2]));
            ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(tagArr[0]),Utils.bookParamSubstring(tagArr[1]),Utils.bookParamSubstring(tagArr[2]),null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling the util makes the delayed runnable, bindHeaderView and the
        // lifecycle methods skip it once the view is gone.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
}
