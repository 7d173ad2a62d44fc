/*
 * Binds read-together rows in the chat input. A null item, or one without book info, becomes the
 * edit entry with a fixed icon and label and no count. A real book loads its cover, its name and
 * its reader count. darkTheme stays false until changeTheme is called, and it picks the text
 * colour of both labels.
 */
package com.dravitro.imsdk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.imsdk.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;

/**
 * The club's read-together books in the chat input. A null item is the entry for editing the
 * list; the others show cover, name and how many read along.
 */
public class MyReadAdapter extends BaseQuickAdapter<ReadingTogetherResponse.ReadingListBean, BaseViewHolder> {
    private boolean darkTheme;

    public MyReadAdapter() {
        super(R.layout.item_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingTogetherResponse.ReadingListBean item) {
        BookImageView cover = helper.getView(R.id.ivReadBook);
        // A bean whose getBookInfo() is null is drawn as the edit entry too, rather than being
        // skipped.
        if (item == null || item.getBookInfo() == null) {
            cover.setImageResource(R.drawable.icon_read_edit);
            helper.setText(R.id.tvReadBookName, R.string.chat_read_edit);
            helper.setGone(R.id.tvReadNum, false);
        } else {
            GlideImageLoader.loadBookIcon(item.getBookInfo().getCoverimg(), cover);
            helper.setText(R.id.tvReadBookName, item.getBookInfo().getBookname());
            // The reader count is turned into a string first and passed as the only argument of
            // the chat_read_num format.
            helper.setText(R.id.tvReadNum, mContext.getString(R.string.chat_read_num, String.valueOf(item.getReadTogetherNum())));
            helper.setGone(R.id.tvReadNum, true);
        }
        // The colour is applied on every bind, even to a hidden count, so the rebind after
        // changeTheme recolours all visible rows.
        int color = mContext.getResources().getColor(darkTheme ? R.color.white_35 : R.color.color_text2);
        helper.setTextColor(R.id.tvReadBookName, color);
        helper.setTextColor(R.id.tvReadNum, color);
    }

    /**
     * Rebinds all rows in the new text colours.
     */
    public void changeTheme(boolean dark) {
        this.darkTheme = dark;
        notifyDataSetChanged();
    }
}
