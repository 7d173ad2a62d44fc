/*
 * Shows a book's chapter list inside the reader as a ListView adapter over BookCatalogInfo
 * entries, inflating item_main_left_catalog rows and caching their views in a ViewHolder. For each
 * row, getView sets the name, the lock icon and the name color from the fee status and the chapter
 * cache. onoffTheme then applies the light or dark theme and the reading highlight. Clicking a row
 * that is neither the chapter being read nor a title row posts a BooksInfoEven, opens that chapter
 * through BookReadingUtils and calls openLeftDrawLayout on the hosting FBReader.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.style.Style;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.even.BooksInfoEven;
import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

/**
 * discription：阅读中目录适配
 */
public class BookCatalogAdapter extends BaseAdapter {
    private Context context;

    private List<BookCatalogInfo> catalogList;

    /**
     * Read when a row is clicked, not when it is bound, so a later setClubid call also applies to
     * rows already on screen.
     */
    private String clubId;
    private String bookId;

    public BookCatalogAdapter(Context context, String bookId, String clubId, List<BookCatalogInfo> catalogList) {
        this.context = context;
        this.bookId = bookId;
        this.clubId = clubId;
        this.catalogList = catalogList;
    }

    public void setmBookId(String mBookId) {
        this.bookId = mBookId;
    }

    public void setClubid(String clubid) {
        this.clubId = clubid;
    }

    @Override
    public int getCount() {
        return catalogList == null ? 0 : catalogList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so rows are reached through
     * getData rather than these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Creates and keeps an empty list when none was given, so callers get a list they can fill and
     * getCount then counts it.
     */
    public List<BookCatalogInfo> getData() {
        if (catalogList == null) {
            catalogList = new ArrayList<>();
        }
        return catalogList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a new row only when no recycled view is passed; a recycled view carries its
        // ViewHolder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_left_catalog, null);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.item_layout);
            holder.pointView = convertView
                    .findViewById(R.id.item_main_left_catalog_v_point);
            holder.nameTv = convertView
                    .findViewById(R.id.item_main_left_catalog_tv_name);
            holder.luckIv = convertView
                    .findViewById(R.id.item_main_left_catalog_iv_catalog_luck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BookCatalogInfo info = catalogList.get(position);
        holder.nameTv.setText(info.getChapterName());

        // Statuses "1" and "3" hide the lock and color the name by whether the chapter is cached,
        // any other non-null status shows the lock, and a null status hides it.
        if (info.getFeeStatus() != null) {
            if ("1".equals(info.getFeeStatus()) || "3".equals(info.getFeeStatus())) {
                if(ReaderServerUtil.isChapterCached(context, info.getBookId(), info.getChapterId())) {
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_text1));
                } else {
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_text3));
                }
                holder.luckIv.setVisibility(View.GONE);
            } else {
                holder.luckIv.setVisibility(View.VISIBLE);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_text3));
            }
        } else {
            holder.luckIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_text3));
        }
        // onoffTheme runs after the fee-status block and sets the name color again, so the theme
        // color, or the reading color, is the one left on the row.
        onoffTheme(holder, info);
        if (info.isShowTitle()) {
            holder.pointView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the point's space in the row layout.
            holder.pointView.setVisibility(View.INVISIBLE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the chapter being read or on a title row do nothing.
                if (info.isReading()) {
                    return;
                }
                if (info.isShowTitle()) {
                    return;
                }
                // The event and the open call take the book id from the chapter info, and the
                // drawer call that follows casts the context, so the context must be an FBReader.
                EventBus.getDefault().post(new BooksInfoEven(info.getBookId(), info.getChapterId(), info.getChapterName(), info.getDownloadUrl(), position));
                BookReadingUtils.openBookByChapterId(context, info.getBookId(), info.getChapterId(), clubId);
                ((FBReader) context).openLeftDrawLayout();
            }
        });
        return convertView;
    }


    public class ViewHolder {
        public LinearLayout itemLayout;
        public View pointView;
        public TextView nameTv;
        public ImageView luckIv;
    }

    /**
     * Statuses "6" and "8" get the deliver icon and all others the luck icon, in light or black
     * variants by theme. A chapter being read is then recolored with color_main_tone over the
     * theme color.
     */
    public void onoffTheme(ViewHolder holder, BookCatalogInfo info) {
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_text1));
            if ("6".equals(info.getFeeStatus()) || "8".equals(info.getFeeStatus())) {
                holder.luckIv.setImageResource(R.drawable.icon_catalog_deliver_light);
            } else {
                holder.luckIv.setImageResource(R.drawable.icon_catalog_luck_light);
            }
        } else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
            if ("6".equals(info.getFeeStatus()) || "8".equals(info.getFeeStatus())) {
                holder.luckIv.setImageResource(R.drawable.icon_catalog_deliver_black);
            } else {
                holder.luckIv.setImageResource(R.drawable.icon_catalog_luck_black);
            }
        }
        if (info.isReading()) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_main_tone));
        }
    }
}
