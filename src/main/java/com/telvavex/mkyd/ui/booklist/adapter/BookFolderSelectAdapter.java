/*
 * Shows a selectable list of subscribed books in which each row's check icon mirrors the entity's
 * selected flag. Bulk helpers work on that same flag: they select or clear every row, count the
 * selected rows, and collect the selected book ids as a list or as one '|'-joined string. The
 * selection lives on the data entities, so the rows on screen match the helpers only after they
 * are rebound.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class BookFolderSelectAdapter extends BaseContainerRecyclerAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {
    public BookFolderSelectAdapter(Context context) {
        super(context, R.layout.adapter_book_folder_select_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookSubscribeListResponse.ListEntity bean) {
        //选择控件状态设置
        holder.getView(R.id.iv_book_checked).setSelected(bean.isSelected());
        //封面图片
        GlideImageLoader.loadBookIcon(bean.getCoverimg(), (ImageView)holder.getView(R.id.iv_book_cover));
        //标题
        holder.setText(R.id.tv_book_name, bean.getBookname());
        //作者
        holder.setText(R.id.tv_book_author, bean.getAuthor());
        //类型
        holder.setText(R.id.tv_book_type, bean.getTypeName());
        //字数
        holder.setText(R.id.tv_book_word, TextUtil.totalWords(Long.valueOf(bean.getTotalwords())));
        //人气值
        holder.setText(R.id.tv_book_hot, bean.getTotalSubscribes() + "人气");
        //分割线是否显示
        holder.setGone(R.id.view_line, holder.getAdapterPosition() != (getData().size() - 1));
    }

    public int dataCount() {
        return getData().size();
    }

    /**
     * This only changes the flags on the entities; the check icons follow once the rows are
     * rebound.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(select);
        }
    }

    public ArrayList<String> selectIdList() {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                ids.add(getData().get(i).getBookid());
            }
        }
        return ids;
    }

    /**
     * Joins the selected ids with '|', so selected ids 12 and 34 give "12|34". The empty check on
     * the first pick keeps a separator off the front, and with nothing selected the empty start
     * value is returned.
     */
    public String selectIdString() {
        String ids = "";
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                ids = TextUtil.isEmpty(ids) ? getData().get(i).getBookid() : ids + "|" + getData().get(i).getBookid();
            }
        }
        return ids;
    }

    public int selectCount() {
        int count = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }
}
