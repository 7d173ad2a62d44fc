/*
 * Binds each liked-book entry into a book row with its cover, name, author, description, a bottom
 * line of category and formatted word count, and a popularity count. Each row is tagged and
 * registered with the visibility helper given to the constructor, as in the hot-book list but with
 * its own tag prefix.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 *  描述   :搜索书籍
 */
public class SearchLikeBookAdapter extends BaseContainerRecyclerAdapter<QueryLikeBooksResponse.ListEntity, BaseViewHolder> {

    private BaseRealVisibleUtil visibleUtil;
    public SearchLikeBookAdapter(Context context, BaseRealVisibleUtil visibleUtil) {
        super(context, R.layout.item_search_book);
        this.visibleUtil=visibleUtil;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryLikeBooksResponse.ListEntity data) {
        // For example, book 7 at position 3 with subscribe type 0 gives
        // "searchBookListLike,b_7-3-0". The tag is set before registerView sees the view.
        holder.itemView.setTag("searchBookListLike,b_"+data.getBookid()+ "-" + holder.getAdapterPosition()+"-"+data.getSubscribeType());
        visibleUtil.registerView(holder.itemView);
        // The name, author and description are each set only when non-empty. An empty field leaves
        // the view's existing text.
        if (!TextUtils.isEmpty(data.getBookName()))
            ((TextView) holder.getView(R.id.t_book_name)).setText(data.getBookName());
        GlideImageLoader.loadBookIcon(data.getCoverImg(), ((ImageView) holder.getView(R.id.img_book)));
        if (!TextUtils.isEmpty(data.getAuthor()))
            ((TextView) holder.getView(R.id.t_writer)).setText(data.getAuthor());
        // HtmlUtils.delSpaceTag processes the description before it is shown.
        if (!TextUtils.isEmpty(data.getDesc()))
            ((TextView) holder.getView(R.id.t_description)).setText(HtmlUtils.delSpaceTag(data.getDesc()));
        // With a category name, the line reads "category | words", where words is
        // TextUtil.formatWordsTwoDecimal of the total word count. Without a category, the line
        // holds the formatted count alone.
        if (!TextUtils.isEmpty(data.getTypeName()))
            holder.setText(R.id.t_bottom, String.format("%s | %s", data.getTypeName(), TextUtil.formatWordsTwoDecimal(data.getTotalWords())));
        else {
            holder.setText(R.id.t_bottom, String.format("%s", TextUtil.formatWordsTwoDecimal(data.getTotalWords())));
        }
        // The subscriber total is formatted by Utils.formatLongNum2TenThousand and suffixed with
        // 人气. findSearch receives 人气 as the term to find and color_text2 as the color.
        holder.setText(R.id.t_subscribe, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2),
                Utils.formatLongNum2TenThousand(data.getTotalSubscribes()) + "人气",
                "人气"));

    }


}
