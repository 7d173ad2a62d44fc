/*
 * Binds each book in a horizontal strip: a shadow colour, the name, the chapter name and a cover.
 * It shows a left spacer on the first cell, a right spacer on the last, and neither in between.
 * When the list holds exactly one book, that cell is widened to the device width minus 40dp.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.shadow.ShadowView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;

public class ReadTogetherBookAdapter extends BaseQuickAdapter<ClubBookMenuResponse.MineClubReadBookListBean, BaseViewHolder> {

    public ReadTogetherBookAdapter() {
        super(R.layout.item_book_menu_book);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ClubBookMenuResponse.MineClubReadBookListBean baseBean) {

        ShadowView shadowView = ((ShadowView) viewHolder.getView(R.id.shadow));
        shadowView.setShadowColor(ContextCompat.getColor(mContext, R.color.black_12));
        viewHolder.setText(R.id.tvBookname, baseBean.getBookName());
        viewHolder.setText(R.id.tvBookDesc, baseBean.getChapterName());
        GlideImageLoader.loadBookIcon(baseBean.getCoverImg(), (ImageView) viewHolder.getView(R.id.ivBookCover));

        // Position 0 shows the left spacer and hides the right one. A one-item list matches this
        // branch first, so its single cell gets only the left spacer.
        if (viewHolder.getAdapterPosition() == 0) {
            viewHolder.setGone(R.id.viewleft, true);
            viewHolder.setGone(R.id.viewRight, false);
        } else if (viewHolder.getAdapterPosition() == getItemCount() - 1) {
            viewHolder.setGone(R.id.viewleft, false);
            viewHolder.setGone(R.id.viewRight, true);
        } else {
            viewHolder.setGone(R.id.viewleft, false);
            viewHolder.setGone(R.id.viewRight, false);
        }

        // A single item is stretched to almost the full width. For example, at 1080px width and 3x
        // density: 1080 - 120 = 960px.
        if (getItemCount() == 1) {
            RelativeLayout root = (RelativeLayout) viewHolder.getView(R.id.rlRoot);
            ViewGroup.LayoutParams param = root.getLayoutParams();
            param.width = DensityUtil.getDeviceWidthPixels(mContext) - DensityUtil.dp2px(40);
            root.setLayoutParams(param);
        }
    }
}
