/*
 * Renders a book's chapter catalog as fixed-height rows. Each row shows the chapter name, a
 * lucky-draw icon for chapters whose fee status is not "1" or "3", and a point marker for chapters
 * flagged to show a title. Chapters with fee status "1" or "3" are drawn in a stronger text color
 * only when ReaderServerUtil reports them cached for this bookId. The list passed in is held by
 * reference and read on every count and bind.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import org.geometerplus.android.fanleui.utils.ReaderServerUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

public class CatalogAdapter2 extends SuperAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, so changes the caller makes to it show up after the next
     * notify. A null list counts as empty.
     */
    private List<BookCatalogInfo> catalogs;
    private String bookId;
    private final LayoutInflater inflater;

    public CatalogAdapter2(Context context, String bookId, List<BookCatalogInfo> catalogs) {
        this.context = context;
        this.catalogs = catalogs;
        this.bookId = bookId;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its XML root layout params are not applied.
        // onBindViewHolder therefore sets the row's size itself.
        View view = inflater.inflate(R.layout.adapter_catalog_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null catalog list gives zero rows instead of failing.
        return catalogs == null ? 0: catalogs.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder hold, int position) {
        super.onBindViewHolder(hold, position);
        ViewHolder holder= (ViewHolder) hold;
        BookCatalogInfo catalog = catalogs.get(position);
        //设置文本
        holder.titleView.setText(catalog.getChapterName());
        // Each bind builds new params: full width and 45dp tall. This fixes the height that the
        // parent-less inflate left unset.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(45));
        holder.rootLayout.setLayoutParams(lps);
        // Three outcomes. A status other than "1" or "3" gives muted text and the lucky-draw icon.
        // "1" or "3" gives text whose color depends on whether the chapter is cached, with no
        // icon. A null status gives muted text and no icon.
        if(catalog.getFeeStatus()!=null){
            //不是免费的才显示幸运抽奖图标
            if(!catalog.getFeeStatus().equals("1") && !catalog.getFeeStatus().equals("3")){
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text3));
                holder.luckIcon.setVisibility(View.VISIBLE);
            }else{
                //如果是免费
                if (ReaderServerUtil.isChapterCached(context,bookId , catalog.getChapterId())) {
                    // Cached chapters get color_text1; uncached ones fall through to color_text3.
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text1));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text3));
                }
                holder.luckIcon.setVisibility(View.GONE);
            }
        }else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text3));
            holder.luckIcon.setVisibility(View.GONE);
        }
        // INVISIBLE, not GONE, keeps the marker's space, so titles stay aligned whether or not the
        // point shows.
        if(catalog.isShowTitle()){
            holder.pointView.setVisibility(View.VISIBLE);
        }else{
            holder.pointView.setVisibility(View.INVISIBLE);
        }

    }

    public static class ViewHolder extends SuperViewHolder {
        private TextView titleView;//章节名称
        private ImageView luckIcon;//幸运抽奖图标
        private RelativeLayout rootLayout;
        private View pointView;

        public ViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_catalog);
            luckIcon = (ImageView) v.findViewById(R.id.iv_catalog_luck);
            rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
            pointView = v.findViewById(R.id.v_point);
        }
    }

}
