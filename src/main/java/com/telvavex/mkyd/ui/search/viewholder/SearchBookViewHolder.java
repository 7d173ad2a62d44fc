/*
 * Binds a book search result to a row and registers the row with the shared BaseRealVisibleUtil
 * under a tag naming the book, its data position and its subscribeType. Text fields are filled
 * from the entry or cleared when empty. The cover is loaded through GlideImageLoader. The two
 * footer lines combine the type name, word count and subscriber count.
 */
package com.telvavex.mkyd.ui.search.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

public class SearchBookViewHolder extends BaseViewHolder<SearchBookResponse.ListEntity> {
    public ImageView img_book;
    public TextView t_book_name;
    public TextView t_writer;
    public TextView t_description;
    public TextView t_bottom;
    public TextView t_subscribe;
    /**
     * Visibility tracker supplied by the constructor's caller; every bind registers the item view
     * with it.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    public SearchBookViewHolder(ViewGroup parent, BaseRealVisibleUtil realVisibleUtil) {
        super(parent, R.layout.item_search_book);
        this.realVisibleUtil=realVisibleUtil;
        img_book=$(R.id.img_book);
        t_book_name=$(R.id.t_book_name);
        t_writer=$(R.id.t_writer);
        t_description=$(R.id.t_description);
        t_bottom=$(R.id.t_bottom);
        t_subscribe=$(R.id.t_subscribe);
    }

    @Override
    public void setData(SearchBookResponse.ListEntity data) {
        //有些页面子布局点击事件要在这两行代码下面添加
        itemView.setTag("searchBookList,b_"
                + data.bookid+"-"+getDataPosition()+"-"+data.subscribeType);
        // The tag has the form "searchBookList,b_" followed by bookid-position-subscribeType. For
        // example, book 42 at data position 3 with subscribeType 1 gives
        // "searchBookList,b_42-3-1". It is rewritten on each bind because a reused row can hold a
        // different position.
        realVisibleUtil.registerView(itemView);
        // An empty text field is cleared; an empty cover leaves the image in place.
        if (!TextUtils.isEmpty(data.bookName)){
            t_book_name.setText(data.bookName);
        }else {
            t_book_name.setText("");
        }
        if (!TextUtils.isEmpty(data.coverImg)){
            GlideImageLoader.loadBookIcon(data.coverImg,img_book);
        }
        if (!TextUtils.isEmpty(data.author)){
            t_writer.setText(data.author);
        }else {
            t_writer.setText("");
        }
        if (!TextUtils.isEmpty(data.desc)){
            t_description.setText(HtmlUtils.delSpaceTag(data.desc));
        }else {
            t_description.setText("");
        }
        if (!TextUtils.isEmpty(data.typeName)){
            // With a type name the line reads as that name, " | ", then the word count from
            // TextUtil. For example, "Fantasy" gives "Fantasy | " followed by the count. Without a
            // type name only the formatted word count remains.
            t_bottom.setText(String.format("%s | %s",data.typeName,TextUtil.formatWordsTwoDecimal(data.totalwords)));
        }else {
            t_bottom.setText(String.format("%s",TextUtil.formatWordsTwoDecimal(data.totalwords)));
        }
        // The subscriber count is shortened by Utils.formatLongNum2TenThousand and gets the "人气"
        // suffix. SpanUtils.findSearch receives color_text2 and that suffix as the text to find.
        t_subscribe.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), Utils.formatLongNum2TenThousand(data.totalSubscribes) + "人气","人气"));
    }
}
