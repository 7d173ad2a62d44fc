/*
 * Binds recommended book entries into a large card that shows the cover, name, author, cleaned
 * description, a category and word-count line, and a match percentage. The constructor's type
 * chooses between a guess-you-like event prefix and a recommend event prefix. convert stamps each
 * row view with a tag built from that prefix, the tag id and name, the book id, the position and
 * the subscribe type, then registers the row with the visibility tracker. onItemClick reports a
 * click under the same prefix and opens the book detail screen for the tapped entry.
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
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryLikeRecommendBigAdapter extends BaseContainerRecyclerAdapter<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Optional; when it is null, convert skips registering rows for visibility tracking.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Compared against "type_like" to pick the event prefix; it must be non-null, because equals
     * is called on it.
     */
    private String type;
    private String fromSource;
    private String tagId;
    private String tagName;
    public BookLibraryLikeRecommendBigAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String tagId, String tagName, String type) {
        super(context,R.layout.item_book_library_tag_big_book);
        this.realVisibleUtil = realVisibleUtil;
        this.type = type;
        this.tagId = tagId;
        this.tagName = tagName;
        // The adapter listens to its own row taps, so onItemClick below handles every click.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryLikeRecommendResponse.BookListEntity.ListEntity item) {
        String typeTag;
        // Any type other than "type_like" falls through to the recommend prefix.
        if(type.equals("type_like")){
            typeTag = "blMainGuessLike";
        }else{
            typeTag = "blMainRecommend";
        }
        // Example: type "type_like", tagId "5", tagName "Hot", bookid 100, position 2 and
        // subscribeType 1 give "blMainGuessLike_5_Hot,b_100-2-1".
        helper.itemView.setTag(typeTag+"_" + tagId +"_"+tagName + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        if (realVisibleUtil != null) {
            realVisibleUtil.registerView(helper.itemView);
        }

        // Empty name, author or description values skip setText, so the view keeps whatever text
        // it already shows.
        if (!TextUtils.isEmpty(item.bookName)) {
            helper.setText(R.id.t_book_name,item.bookName);
        }
        BookImageView coverView = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg,coverView);
        if (!TextUtils.isEmpty(item.author)) {
            helper.setText(R.id.t_book_author,item.author);
        }

        if (!TextUtils.isEmpty(item.desc)) {
            // The description goes through HtmlUtils.delSpaceTag before display, not as raw text.
            helper.setText(R.id.t_book_desc, HtmlUtils.delSpaceTag(item.desc));
        }

        // With typeName "Fantasy" the line reads "Fantasy | " followed by the formatted word
        // count; without a type name, only the formatted count is shown.
        if(!TextUtils.isEmpty(item.typeName)) {
            helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, Utils.formatNum(item.totalWords)));
        }else{
            helper.setText(R.id.t_bottom, String.format("%s", Utils.formatNum(item.totalWords)));
        }
        helper.setVisible(R.id.t_match,true);
        // A matchPer of 87 gives "87%匹配度". The span colours the trailing literal with color_text2.
        // If building the span fails, the error is printed and t_match keeps its previous text.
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
        // Reports the position as a string and the book as "b_" plus its id, under the same prefix
        // the row tag uses, before opening the detail screen.
        ReportShareEventUtils.reportcclick(getContext(),typeTag+"_" + tagId +"_"+tagName, String.valueOf(position),
                "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        DeskBookDetailsActivity.startActivity(getContext(),getData().get(position).bookid,true,getData().get(position).subscribeType,fromSource);
    }
}
