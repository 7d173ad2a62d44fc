package com.telvavex.mkyd.ui.desk.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import java.text.DecimalFormat;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * Binds one similar book into a list row that uses the same layout as the author's-other-works
 * row. It shows the author, description, title and cover, a category with word count, and a
 * popularity count, scaling counts above 10000 to ten-thousands with one decimal.
 */
public class SimilarWorksViewHolder extends BaseViewHolder<QuerySimilarBooksResponse.ListEntity> {
    private ImageView coverImage;
    private TextView bookName;
    private TextView typeAndWords;
    private TextView focusNum;
    private TextView bookDesc;
    private TextView author;

    public SimilarWorksViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_similar_works);
        coverImage = $(R.id.iv_covering);
        bookName = $(R.id.tv_book_name);
        typeAndWords = $(R.id.tv_type_and_words);
        focusNum = $(R.id.tv_focus_num);
        bookDesc = $(R.id.tv_book_desc);
        author = $(R.id.tv_author);
    }

    @Override
    public void setData(QuerySimilarBooksResponse.ListEntity data) {
        author.setText(data.getAuthor());
        bookDesc.setText(data.getDesc());
        bookName.setText(data.getBookName());
        GlideImageLoader.loadBookIcon(data.getCoverImg(), coverImage);
        String wordsNum;
        // The test is strictly greater than 10000: 10000 words shows as "10000字", while 15060
        // becomes 1.506 and shows as "1.5万字".
        if (data.getTotalWords() > 10000) {
            float i = data.getTotalWords() / 10000f;
            // The pattern "#0.0" always prints one decimal with at least one integer digit, so
            // 0.96 would round to "1.0".
            DecimalFormat df = new DecimalFormat("#0.0");
            wordsNum = df.format(i) + "万字";
        } else {
            wordsNum = String.valueOf(data.getTotalWords()) + "字";
        }
        // Leaves out the category and its " | " separator when the type name is null or empty, so
        // the row shows only the word count.
        if (TextUtils.isEmpty(data.getTypeName())) {
            typeAndWords.setText(wordsNum);
        } else {
            typeAndWords.setText(data.getTypeName() + " | " + wordsNum);
        }

        String focusNumStr;
        // Same scaling as the word count: 45678 subscribes becomes 4.5678, shown as "4.6万人气"; 9999
        // is shown unchanged.
        if (data.getTotalSubscribes() > 10000) {
            float i = data.getTotalSubscribes() / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            focusNumStr = df.format(i) + "万";
        } else {
            focusNumStr = String.valueOf(data.getTotalSubscribes());
        }
        // Starts with " | " so the popularity reads as a continuation of the category and
        // word-count text.
        focusNum.setText(" | " + focusNumStr + "人气");
    }
}
