/*
 * Binds a free-book cell. It uses the small book layout, but shows a subscriber count in place of
 * the author, and registers the cell for real-visibility tracking.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookLibraryFreeViewHolder extends BaseViewHolder<BookListEntity>{
    ImageView coverView = $(R.id.img_book);
    TextView nameView = $(R.id.t_book_name);
    TextView matchView=$(R.id.t_match);
    TextView authorView=$(R.id.t_book_author);
    private String sourceTag;
    private BaseRealVisibleUtil realVisibleUtil;
    public BookLibraryFreeViewHolder(ViewGroup parent, BaseRealVisibleUtil realVisibleUtil,String sourceTag) {
        super(parent, R.layout.item_book_library_tag_samll_book);
        this.realVisibleUtil = realVisibleUtil;
        this.sourceTag = sourceTag;
    }

    @Override
    public void setData(BookListEntity data) {
        // The tag joins the source tag, book id, data position and subscribe type. For example,
        // "home", book 5, position 0 and type "2" give "blFree_home,b_5-0-2".
        itemView.setTag("blFree_" + sourceTag + ",b_" + data.getBookid() + "-" + getDataPosition()+"-"+data.getSubscribeType());
        realVisibleUtil.registerView(itemView);
        // An empty cover or name leaves the image or text from the previous bind in place.
        if (!TextUtils.isEmpty(data.getCoverimg()))
            GlideImageLoader.loadBookIcon(data.getCoverimg(),coverView );
        if(!TextUtils.isEmpty(data.getBookName()))
        nameView.setText(data.getBookName());
        // The layout is shared with the category cell, so the count view is shown and the author
        // view hidden explicitly on every bind.
        matchView.setVisibility(View.VISIBLE);
        authorView.setVisibility(View.GONE);
        // A count that is empty, null or not a number shows as 0, as the other book cells show a
        // missing count.
        long subscribes = 0;
        try {
            subscribes = Long.parseLong(data.getTotalSubscribes());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The count is formatted by formatLongNum2TenThousand and followed by "人订阅". The keyword
        // "订阅" is then colored with color_text2.
        String lable= Utils.formatLongNum2TenThousand(subscribes)+"人订阅";
        // If building the span throws, the stack trace is printed and the count view keeps its
        // previous text.
        try {
            matchView.setText(SpanUtils.getKeyWordSpan(getContext().getResources().getColor(R.color.color_text2), lable, "订阅"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
