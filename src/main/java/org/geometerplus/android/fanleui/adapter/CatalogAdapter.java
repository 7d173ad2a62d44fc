/*
 * Binds BookCatalogInfo chapters to item_main_left_catalog rows through a BaseQuickAdapter, with
 * the book id and a source tag fixed at construction. convert sets the name, the lock view and the
 * name color from the fee status and the chapter cache. onoffTheme then applies theme colors, the
 * reading highlight and the row background, and a click handler opens the chosen chapter.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.TextUtil;

import java.util.List;

import org.geometerplus.android.fanleui.even.BooksInfoEven;
import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

public class CatalogAdapter extends BaseQuickAdapter<BookCatalogInfo, BaseViewHolder> {

    private Context context;
    private String bookId;
    private String sourceTag;

    public CatalogAdapter(Context context, String bookId, @Nullable List<BookCatalogInfo> data, String sourceTag) {
        super(R.layout.item_main_left_catalog, data);
        this.context = context;
        this.bookId = bookId;
        this.sourceTag = sourceTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookCatalogInfo item) {
        // Names that TextUtil treats as empty are written as an empty string.
        helper.setText(R.id.item_main_left_catalog_tv_name, TextUtil.isEmpty(item.getChapterName())?"":item.getChapterName());
        // Statuses "1" and "3" call setGone with false and color the name by whether this
        // adapter's book has the chapter cached. Other non-null statuses call setGone with true
        // and use color_text3, and a null status calls setGone with false.
        if (item.getFeeStatus() != null) {
            if (item.getFeeStatus().equals("1") || item.getFeeStatus().equals("3")) {
                if(ReaderServerUtil.isChapterCached(context, bookId, item.getChapterId())) {
                    helper.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_text1));
                } else {
                    helper.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_text3));
                }
                helper.setGone(R.id.item_main_left_catalog_iv_catalog_luck,false);
            } else {
                helper.setGone(R.id.item_main_left_catalog_iv_catalog_luck,true);
                helper.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_text3));
            }
        } else {
            helper.setGone(R.id.item_main_left_catalog_iv_catalog_luck,false);
            helper.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_text3));
        }
        // As the last color step, onoffTheme decides which name color is shown.
        onoffTheme(helper, item);
        if (item.isShowTitle()) {
            helper.setVisible(R.id.item_main_left_catalog_v_point,true);
        } else {
            helper.setVisible(R.id.item_main_left_catalog_v_point,false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows for the chapter being read and title rows ignore clicks.
                if (item.isReading()) {
                    return;
                }
                if (item.isShowTitle()) {
                    return;
                }
                // getLayoutPosition is read at click time, so the event carries the row's current
                // position. sourceTag fills the argument where BookCatalogAdapter passes its club
                // id, and the context must be an FBReader for the drawer call.
                EventBus.getDefault().post(new BooksInfoEven(bookId, item.getChapterId(), item.getChapterName(), item.getDownloadUrl(), helper.getLayoutPosition()));
                BookReadingUtils.openBookByChapterId(context, bookId, item.getChapterId(),sourceTag);
                ((FBReader) context).openLeftDrawLayout();
            }
        });

    }

    /**
     * The light theme uses color_text1 and the light lock image, and any other theme uses
     * color_99ffffff and the black one. A chapter being read is recolored with color_main_tone,
     * and item_layout's background is always set to the theme color.
     */
    public void onoffTheme(BaseViewHolder holder, BookCatalogInfo info) {
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            holder.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_text1));
            holder.setImageResource(R.id.item_main_left_catalog_iv_catalog_luck,R.drawable.icon_catalog_luck_light);
        } else {
            holder.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_99ffffff));
            holder.setImageResource(R.id.item_main_left_catalog_iv_catalog_luck,R.drawable.icon_catalog_luck_black);
        }
        if (info.isReading()) {
            holder.setTextColor(R.id.item_main_left_catalog_tv_name,context.getResources().getColor(R.color.color_main_tone));
        }
        holder.setBackgroundColor(R.id.item_layout, ThemeStyle.getThemeColor());
    }
}
