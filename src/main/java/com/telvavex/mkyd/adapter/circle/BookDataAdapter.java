/*
 * Shows per-book reading statistics for a club: book name, author, cover, reader count and chapter
 * count.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookDataResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class BookDataAdapter extends BaseQuickAdapter<ClubBookDataResponse.BookReadStatsListBean, BaseViewHolder> {
    public BookDataAdapter() {
        super(R.layout.item_book_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubBookDataResponse.BookReadStatsListBean item) {
        // Counts are formatted by StringUtils, then suffixed with the Chinese unit words for
        // people and chapters; the chain works because each setter returns the helper.
        helper.setText(R.id.tvBookName, item.getBookName())
                .setText(R.id.tvReadNum, String.format("%s人", StringUtils.formatNumToString(item.getReadNum())))
                .setText(R.id.tvBookAuthor, item.getAuthor())
                .setText(R.id.tvReadChapter, String.format("%s章", StringUtils.formatNumToString(item.getChapterNum())));
        // The cover loads through the shared book-icon loader into ivBookImg.
        GlideImageLoader.loadBookIcon(item.getCoverImg(), (ImageView) helper.getView(R.id.ivBookImg));
    }
}
