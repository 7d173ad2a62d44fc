/*
 * Binds recommended book entries into a compact card that shows only the cover, name and match
 * percentage, and hides the author line. It uses the same type-to-prefix choice as the large
 * variant: each bound row is tagged with the prefix, tag id and name, book id, position and
 * subscribe type, and registered with the visibility tracker when one is given. A tap reports a
 * click with that prefix and opens the book detail screen for the entry at the tapped position.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryLikeRecommendSmallAdapter extends BaseContainerRecyclerAdapter<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * May be null; rows are then not registered for tracking.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private String type;
    private String fromSource;
    private String tagId;
    private String tagName;
    public BookLibraryLikeRecommendSmallAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String tagId, String tagName, String type) {
        super(context,R.layout.item_book_library_tag_samll_book);
        this.realVisibleUtil = realVisibleUtil;
        this.type = type;
        this.tagId = tagId;
        this.tagName = tagName;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryLikeRecommendResponse.BookListEntity.ListEntity item) {
        String typeTag;
        // type must be non-null; every value except "type_like" selects the recommend prefix.
        if(type.equals("type_like")){
            typeTag = "blMainGuessLike";
        }else{
            typeTag = "blMainRecommend";
        }
        // Tag format: prefix_tagId_tagName,b_bookid-position-subscribeType, for example
        // "blMainRecommend_7_New,b_42-0-1".
        helper.itemView.setTag(typeTag+"_" + tagId +"_"+tagName + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        if (realVisibleUtil != null) {
            realVisibleUtil.registerView(helper.itemView);
        }

        // An empty name leaves the view's current text in place.
        if (!TextUtils.isEmpty(item.bookName)) {
            helper.setText(R.id.t_book_name,item.bookName);
        }
        BookImageView coverView = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg,coverView);

        // The author view is hidden in this compact layout rather than filled in.
        helper.setGone(R.id.t_book_author,false);

        helper.setVisible(R.id.t_match,true);
        // matchPer 90 becomes "90%匹配度". The trailing literal is coloured with color_text2, and any
        // exception is printed and swallowed.
        String strMatch = item.matchPer+"%匹配度";
        try {
            helper.setText(R.id.t_match, SpanUtils.getKeyWordSpan(getContext().getResources().getColor(R.color.color_text2), strMatch,"匹配度"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String typeTag;
        if(type.equals("type_like")){
            typeTag = "blMainGuessLike";
        }else{
            typeTag = "blMainRecommend";
        }
        // The click event uses the same prefix as the row tag, with the position and "b_" plus the
        // book id.
        ReportShareEventUtils.reportcclick(getContext(),typeTag+"_" + tagId +"_"+tagName, String.valueOf(position),
                "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        DeskBookDetailsActivity.startActivity(getContext(),getData().get(position).bookid,true,getData().get(position).subscribeType,fromSource);
    }
}
