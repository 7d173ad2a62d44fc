/*
 * Binds club entries for the club square: logo, owner avatar and nickname, member count, and a
 * name that may carry a styled level badge in front.
 */
package com.telvavex.mkyd.adapter.circle;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.RoundBackgroundColorSpan;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

public class CircleSquareAdapter extends BaseQuickAdapter<QueryClubClassfyListResponse.ClassfyListEntity, BaseViewHolder> {

    public CircleSquareAdapter() {
        super(R.layout.item_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryClubClassfyListResponse.ClassfyListEntity item) {
        helper.setText(R.id.tvCircleMember, item.getMemberNum() + "人");
        helper.setText(R.id.tvCicrcleHeader, item.getNickName());
        GlideImageLoader.loadRoundDefaultCornorImage(item.getClubLogo(), (ImageView) helper.getView(R.id.ivCircleCover));
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), (ImageView) helper.getView(R.id.ivHeader));
        // Without a level the plain name is shown; otherwise level and name are joined by a space,
        // e.g. "Lv3" and "Club" give "Lv3 Club".
        if (TextUtil.isEmpty(item.getClubLevel())) {
            helper.setText(R.id.tvCicrcleName, item.getClubName());
        } else {
            String content = String.format("%s %s", item.getClubLevel(), item.getClubName());
            SpannableString ss = new SpannableString(content);
            // The rounded background span takes sizes given in dp and converted to pixels, plus
            // two parsed colors, in the library span's constructor order.
            RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(DensityUtil.dp2px(10f), DensityUtil.dp2px(8f), DensityUtil.dp2px(2f), Color.parseColor("#f03737"), Color.parseColor("#FCB30C"), false);
            // The span covers only indices 0 to the level's length, so the space and the name stay
            // unstyled.
            ss.setSpan(span, 0, item.getClubLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvCicrcleName, ss);
        }
    }
}
