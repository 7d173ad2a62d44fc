/*
 * Shows recommended books for a category in a two-column grid with a header text, using the base
 * recycler fragment's refresh and load-more flow. The arguments headId, typeId and categoryid feed
 * the presenter, and the visibility helper feeds the adapter. Each load-more first sends the ids
 * of all books already shown to the presenter as one pipe-joined string. Visibility is measured on
 * resume, when scrolling settles and 200 ms after a refresh. Rows that become visible are reported
 * without an ext4 value.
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
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.decoration.BookType6ItemDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryClassifyRecommendAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryRecGuessLikeContract;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryRecGuessLikePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class BookLibraryClassyfyRecommendFragment extends BaseRecyclerFragment<BookLibraryRecGuessLikePresenter,BookLibraryClassifyRecommendAdapter,BookLibraryBookEntity> implements RealVisibleInterface.OnRealVisibleListener,BookLibraryRecGuessLikeContract.View<List<BookLibraryBookEntity>> {

    /**
     * Read from the fragment arguments together with typeId and categoryId, and passed to the
     * presenter in providePresenter.
     */
    private String headId;
    private BaseRealVisibleUtil realVisibleUtil;
    private String typeId;
    private String categoryId;

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause: the tags cleared there are measured again once the page is back.
        updateRealVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // providePresenter and generateAdapter read these fields and the helper, so they are set
        // before super.onActivityCreated.
        headId=getArguments().getString("headId");
        typeId=getArguments().getString("typeId");
        categoryId=getArguments().getString("categoryid");
        realVisibleUtil=new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        getPresenter().onRefreshData(256);
    }

    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        // The decoration uses 2 columns, matching the grid span in generateLayoutManager, with
        // 15dp spacing.
        return new BookType6ItemDecoration(2,SizeUtils.dp2px(15));
    }

    @Override
    protected BookLibraryRecGuessLikePresenter providePresenter(Context context) {
        return new BookLibraryRecGuessLikePresenter(context,this,headId,typeId,categoryId);
    }

    @Override
    protected BookLibraryClassifyRecommendAdapter generateAdapter(Context context) {
        return new BookLibraryClassifyRecommendAdapter(context,realVisibleUtil);
    }

    @Override
    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        return new FullyGridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL,false);
    }

    @Override
    public void onRefreshComplete(List<BookLibraryBookEntity> data, LoadMore loadMore) {
        onRefreshComplete();
        // A null page keeps the current rows but still passes the loadMore state to canLoadMore.
        if (data!=null) {
            getAdapter().setNewData(data);
            // The 200 ms delay gives the new rows time to lay out before their visibility is
            // measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRealVisible();
                }
            }, 200);
        }
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreComplete(List<BookLibraryBookEntity> data, LoadMore loadMore) {
        if (data!=null){
            getAdapter().addData(data);
        }
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreData() {
        // The presenter gets the ids already shown before the base class asks for the next page.
        getPresenter().setBookids(buildBookIdsParam(getAdapter().getData()));
        super.onLoadMoreData();
    }

    private String buildBookIdsParam(List<BookLibraryBookEntity> bookLibraryBookEntities) {
        String bookIds="";
        // An empty list gives "" without building anything.
        if (bookLibraryBookEntities.size()==0){
            bookIds="";
        }else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bookLibraryBookEntities.size(); i++) {
                BookLibraryBookEntity entity = bookLibraryBookEntities.get(i);
                // Every id, null or empty ones included, is followed by '|'; for example, ids 12
                // and 34 build "12|34|".
                sb.append(entity.bookid).append("|");
            }
            bookIds = sb.toString();
            // The trailing '|' is cut off, so "12|34|" becomes "12|34". A single empty id leaves
            // just "|", which is shorter than 2 and becomes "".
            if (bookIds.length()<2){
                bookIds="";
            }else{
                bookIds=bookIds.substring(0,bookIds.length()-1);
                LogUtils.e("zjz","rec_guess_like_bookids="+bookIds);
            }
        }
       return bookIds;
    }

    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Visibility is computed only when scrolling stops.
        if (newState==RecyclerView.SCROLL_STATE_IDLE) {
            updateRealVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearVisibleState();
    }

    private void clearVisibleState() {
        if (realVisibleUtil!=null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    private void updateRealVisible() {
        if (realVisibleUtil!=null) {
            // The offset is 44dp plus the status bar height, where the classify list fragment uses
            // 44dp alone.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44)+ TitleBarLayout.getStatusBarHeight());
        }
    }

    @Override
    public void onRealVisible(int fromPosition, String tag) {
        LogUtils.e("cpv","classify_rec_like_list_tag="+tag);
       // The tag is split into '|' groups and ',' fields, as in the classify list fragment; each
       // map key becomes ext0 and the first three fields of its value become ext1 to ext3.
       if (!TextUtils.isEmpty(tag)){
           Map<String,String> paramsMap=new HashMap<>();
           String[] realTag=tag.split("[|]");
           LogUtils.e("cpv","上报的组数"+realTag.length);

           for (int i=0;i<realTag.length;i++) {
               String[] tagSub = realTag[i].split(",");
               Utils.bookAddReportParam(paramsMap,tagSub);
           }
           LogUtils.e("cpv","paramsMap="+paramsMap.size());
           // An empty map means no group was reportable, so nothing is sent.
           if (paramsMap.size()==0){
               return;
           }
           Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
           for (Map.Entry<String, String> entry : entries) {
               LogUtils.e("cpv","key="+entry.getKey()+",value="+entry.getValue());
               String valueTag=entry.getValue();
               String[] realTagInfo=valueTag.split(",");
               LogUtils.e("cpv","开始上报GuessLikeList==ext0="+entry.getKey()+",ext1="+Utils.bookParamSubstring(realTagInfo[0])+",ext2="+Utils.bookParamSubstring(realTagInfo[1])+",ext3="+Utils.bookParamSubstring(realTagInfo[2]));
               //上报
               ReportShareEventUtils.reportcpv(getActivity(),entry.getKey(),Utils.bookParamSubstring(realTagInfo[0]),Utils.bookParamSubstring(realTagInfo[1]),Utils.bookParamSubstring(realTagInfo[2]),null);
           }
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the helper makes a pending delayed update skip its work.
        if (realVisibleUtil!=null){
            realVisibleUtil.release();
            realVisibleUtil=null;
        }
    }



    @Override
    public void setHeadView(String headName) {
        // Only the first child of the adapter's header layout is changed; if it has none, the call
        // does nothing.
        View childAt = getAdapter().getHeaderLayout().getChildAt(0);
        if (childAt!=null){
            TextView textView = childAt.findViewById(R.id.t_head_text);
            textView.setText(headName);
        }
    }
}
