/*
 * Binds book search results into rows showing the cover, name, author, description, an optional
 * type label, the subscriber and word counts, and a check icon. Selection state lives on each item
 * through isCheck(). To change the icon, change the item and rebind the row.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 桌友搜索书详情适配器
 */

public class SearchMenuBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {

    public SearchMenuBookAdapter() {
        super(R.layout.apdater_deskmate_search_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        GlideImageLoader.loadBookIcon(item.getCoverImg(), (ImageView) helper.getView(R.id.iv_covering));
        helper.setText(R.id.tv_book_name, item.getBookname());
        helper.setText(R.id.tv_author, item.getAuthor());
        helper.setText(R.id.tv_book_desc, item.getDesc());
        // An empty type name hides the label rather than showing blank text.
        if (TextUtil.isEmpty(item.getTypeName())) {
            helper.setVisible(R.id.tv_type_name, false);
        } else {
            helper.setVisible(R.id.tv_type_name, true);
            helper.setText(R.id.tv_type_name, item.getTypeName());
        }
        // Both counts go through formatLongNum2TenThousand. totalwords is a string parsed with
        // Long.parseLong, so it must hold a decimal integer.
        helper.setText(R.id.tv_suc, String.format(" %s订阅 | %s字", Utils.formatLongNum2TenThousand(item.getTotalSubscribes()), Utils.formatLongNum2TenThousand(Long.parseLong(item.getTotalwords()))));
        // The check icon is always shown; only its drawable follows isCheck().
        helper.setVisible(R.id.ivCheck, true);
        if (item.isCheck()) {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_pre);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_nor);
        }
    }


}
