/*
 * Binds each tag string of a book menu into the single text view of the tag item layout.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class BookMenuDetailTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookMenuDetailTagAdapter() {
        super(R.layout.item_book_menu_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvTagName, item);
    }
}
