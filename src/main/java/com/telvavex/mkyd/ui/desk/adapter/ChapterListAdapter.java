/*
 * Binds downloaded chapters into rows showing name, formatted file size and a check icon. The
 * selection state and the checkbox area's visibility are both read from flags on each BookCatalog
 * entity.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.util.DataCleanManager;
import com.telvavex.mkyd.R;

public class ChapterListAdapter extends BaseQuickAdapter<BookCatalog, BaseViewHolder> {

    public ChapterListAdapter() {
        super(R.layout.item_chapter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCatalog item) {
        helper.setText(R.id.tvChapterName, item.getChapterName());
        // Dividing by 1.0 passes the size to DataCleanManager.getFormatSize as a double.
        helper.setText(R.id.tv_downloaded_size, DataCleanManager.getFormatSize(item.getFileSize()/1.0));
        if (item.isCheck()) {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_pre);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_nor);
        }
        // The entity's isShowCheck flag is passed straight to setGone for the llcheck container,
        // so the caller toggles edit mode by updating each entity.
        if(item.isShowCheck()){
            helper.setGone(R.id.llcheck, true);
        }else{
            helper.setGone(R.id.llcheck, false);
        }
    }

}
