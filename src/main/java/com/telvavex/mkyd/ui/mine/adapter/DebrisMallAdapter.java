/*
 * Fills the chip-exchange shop grid. Each card shows the reward name, the chip cost, the active
 * time range and the chip name. The card is sized to half the screen width. The exchange status
 * decides between a progress bar and an enabled or disabled exchange button. The goods type picks
 * the cover style, and the remaining count shows either a number or a no-limit label. Taps on the
 * exchange button go through the adapter's child-click mechanism.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;

import java.math.BigDecimal;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryChipShopListResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class DebrisMallAdapter extends BaseQuickAdapter<QueryChipShopListResponse.ListEntity, BaseViewHolder> {
    public DebrisMallAdapter() {
        super(R.layout.adapter_debris_mall_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryChipShopListResponse.ListEntity item) {

        // The time range converts the start and end values with TimeUtil.dateToMin and then
        // getyMd3, and joins them with a hyphen.
        helper
                .setText(R.id.tv_rewardName, item.getRewardName())
                .setText(R.id.tv_need_num, "x"+item.getChipNum())
                .setText(R.id.tv_rewardTime, String.format("%1$s-%2$s", TimeUtil.getyMd3(TimeUtil.dateToMin(item.getStartTime())), TimeUtil.getyMd3(TimeUtil.dateToMin(item.getEndTime()))))
                .setText(R.id.tv_chipName, item.getChipName())
                .addOnClickListener(R.id.tv_toReward);
        FrameLayout container_layout = (FrameLayout) helper.getView(R.id.frame_container);
        // Two cards share the screen width minus 51dp, at a 162:106 ratio. For example, on a
        // 1080px screen at 3x: (1080 - 153) / 2 = 463 wide, and 463 * 106 / 162 = 302 high with
        // integer division.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(51)) / 2;
        int height = width * 106 / 162;
        // The cast requires the container's parent to be a LinearLayout. Mutating the params in
        // place resizes the container when layout runs.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container_layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        QMUIFrameLayout shadow = helper.getView(R.id.shadow);
        ImageView img_covering = helper.getView(R.id.img_covering);
        RoundImageView img_covering2 = helper.getView(R.id.img_covering2);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tv_toReward = helper.getView(R.id.tv_toReward);

        String exchangeStatus = item.getExchangeStatus();
        // Status "1" shows the progress bar with the chip percentage rounded by getInt. Status "2"
        // shows an enabled "兑换" (exchange) button. Status "3" shows a disabled "已兑换" (exchanged)
        // button. Any other status leaves these views as the recycled holder had them.
        if ("1".equals(exchangeStatus)) {
            progressBar.setVisibility(View.VISIBLE);
            tv_toReward.setVisibility(View.GONE);
            progressBar.setProgress(getInt(item.getChipPer()));
        } else if ("2".equals(exchangeStatus)) {
            progressBar.setVisibility(View.GONE);
            tv_toReward.setVisibility(View.VISIBLE);
            tv_toReward.setBackground(mContext.getResources().getDrawable(R.drawable.shape_18_full_main_tone));
            helper.setTextColor(R.id.tv_toReward, mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_toReward, "兑换");
            tv_toReward.setEnabled(true);
        } else if ("3".equals(exchangeStatus)) {
            progressBar.setVisibility(View.GONE);
            tv_toReward.setVisibility(View.VISIBLE);
            tv_toReward.setBackground(mContext.getResources().getDrawable(R.drawable.shape_18_full_0f000000));
            helper.setTextColor(R.id.tv_toReward, mContext.getResources().getColor(R.color.color_text3));
            tv_toReward.setEnabled(false);
            helper.setText(R.id.tv_toReward, "已兑换");
        }

        // Type is compared as the string "3" here. Both branches load through loadBookIcon and
        // differ only in the target view and which frame is visible.
        if ("3".equals(item.getType())) {
            img_covering2.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
            GlideImageLoader.loadBookIcon(item.getCoverImg(), img_covering);
        } else {
            img_covering2.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.GONE);
            GlideImageLoader.loadBookIcon(item.getCoverImg(), img_covering2);
        }

        // A count of -1 means no quantity limit and is shown as "无数量限制" (no quantity limit) in the
        // secondary colour. Any other count is shown as a number in the main tone.
        if (item.getAllCount() == -1) {
            helper.setText(R.id.tvLeftNum,  "无数量限制");
            helper.setTextColor(R.id.tvLeftNum,  ContextCompat.getColor(mContext,R.color.color_text2));
        }else {
            helper.setText(R.id.tvLeftNum, String.valueOf(item.getAllCount()));
            helper.setTextColor(R.id.tvLeftNum,  ContextCompat.getColor(mContext,R.color.color_main_tone));
        }
    }

    /**
     * Rounds half up to a whole number. For example, 42.5 gives 43 and 42.4 gives 42. new
     * BigDecimal(double) keeps the exact binary value, so the rounding works on that expansion.
     * The scale-0 toString gives plain digits for parseInt. NaN or infinity throws
     * NumberFormatException in the constructor, and results beyond int range throw it in parseInt.
     */
    public int getInt(double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        return Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }
}
