/*
 * Binds the "hot read" book cards on the club info page: name, author, the free tag and a cover.
 * Each cover is sized from the screen width so three fit across after a 100dp allowance. Its
 * height keeps a 126:90 ratio.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.widget.FrameLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.util.ScreenUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;

public class ClubInfoHotReadAdapter extends BaseQuickAdapter<ClubInfoResponse.ClubInfoMapBean.ClubHotReadBookListBean, BaseViewHolder> {
    public ClubInfoHotReadAdapter() {
        super(R.layout.item_club_info_hot_read);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClubInfoResponse.ClubInfoMapBean.ClubHotReadBookListBean item) {

        helper.setText(R.id.t_book_name,item.getBookName());
        helper.setText(R.id.t_book_author,item.getAuthor());
        // The free tag's visibility is tied to feeFlag being exactly "1"; null or any other value
        // gives the opposite state.
        helper.setGone(R.id.t_free_tag,"1".equals(item.getFeeFlag()));
        BookImageView img_book = helper.getView(R.id.img_book);
        // For example, with a 1080px screen and 100dp = 300px, itemW = 780 / 3 = 260px and the
        // height is 260 * 126 / 90 = 364px.
        int itemW=(ScreenUtil.screenWidth(mContext)-ScreenUtil.dp2px(mContext,100))/3;
        GlideImageLoader.loadBookIcon(item.getCoverImg(),img_book);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemW,itemW*126/90);
        img_book.setLayoutParams(layoutParams);
    }
}
