/*
 * Binds one tag chip for each BookClassifyTag, showing its name. The item's selected flag is shown
 * twice: as the view's selected state, and as a background of either the classify-flag drawable or
 * plain white.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;

public class BookClassifyTagAdapter extends BaseQuickAdapter<BookClassifyTag, BaseViewHolder> {
    public BookClassifyTagAdapter(@Nullable List<BookClassifyTag> data) {
        super(R.layout.item_book_classify_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookClassifyTag item) {
        TextView textView = helper.getView(R.id.item_book_classify_tv_tag);
        // Selection lives in the data item, so a recycled chip always takes its state from the tag
        // currently bound to it.
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(item.isSelected() ? R.drawable.shape_classify_flag : R.color.white);
        textView.setText(item.getTagName());
    }
}
