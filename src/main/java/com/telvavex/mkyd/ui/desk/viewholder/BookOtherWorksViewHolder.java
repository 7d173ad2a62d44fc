/*
 * Binds one of an author's other works into a list row. It shows the author, description, title
 * and cover, a category plus word count, and a popularity count. Counts above 10000 are scaled to
 * units of ten thousand with one decimal and the 万 suffix.
 */
package com.telvavex.mkyd.ui.desk.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import java.text.DecimalFormat;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

public class BookOtherWorksViewHolder extends BaseViewHolder<QueryBookDetailResponse.AuthorWorksEntity> {
    private ImageView coverImage;
    private TextView bookName;
    private TextView typeAndWords;
    private TextView focusNum;
    private TextView bookDesc;
    private TextView author;

    /**
     * Inflates the same item_similar_works layout as the similar-books row and looks up each child
     * view once, so setData only sets values.
     */
    public BookOtherWorksViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_similar_works);
        coverImage = $(R.id.iv_covering);
        bookName = $(R.id.tv_book_name);
        typeAndWords = $(R.id.tv_type_and_words);
        focusNum = $(R.id.tv_focus_num);
        bookDesc = $(R.id.tv_book_desc);
        author = $(R.id.tv_author);
    }

    @Override
    public void setData(QueryBookDetailResponse.AuthorWorksEntity data) {
        author.setText(data.getAuthor());
        bookDesc.setText(data.getDesc());
        bookName.setText(data.getBookName());
        GlideImageLoader.loadBookIcon(data.getCoverImg(), coverImage);
        String wordsNum;
        // Only counts strictly above 10000 are scaled: 25300 gives 2.53, shown as "2.5万字", while
        // exactly 10000 stays "10000字".
        if (data.getTotalWords() > 10000) {
            float i = data.getTotalWords() / 10000f;
            // "#0.0" keeps at least one integer digit and exactly one decimal, so 0.98 would show
            // as "1.0" after rounding.
            DecimalFormat df = new DecimalFormat("#0.0");
            wordsNum = df.format(i) + "万字";
        } else {
            wordsNum = String.valueOf(data.getTotalWords()) + "字";
        }
        // With no category the row shows only the word count, so no leading " | " separator is
        // left dangling.
        if (TextUtils.isEmpty(data.getTypeName())) {
            typeAndWords.setText(wordsNum);
        } else {
            typeAndWords.setText(data.getTypeName() + " | " + wordsNum);
        }

        String focusNumStr;
        // Uses the same threshold and scaling as the word count: 123456 subscribes shows as
        // "12.3万人气".
        if (data.getTotalSubscribes() > 10000) {
            float i = data.getTotalSubscribes() / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            focusNumStr = df.format(i) + "万";
        } else {
            focusNumStr = String.valueOf(data.getTotalSubscribes());
        }
        // The leading " | " lets this text read as a continuation of the category and word-count
        // text next to it.
        focusNum.setText(" | " + focusNumStr + "人气");
    }
}
