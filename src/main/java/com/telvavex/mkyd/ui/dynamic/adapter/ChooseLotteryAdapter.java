/*
 * Binds one lottery entry per row. Each row shows the club logo, level and name, a banner area
 * whose height is scaled to the screen width, the prize image and name, the draw time and whether
 * the draw has happened. The base adapter inflates item_choose_lottery for each row and passes
 * that row's entry to convert, which keeps no state between calls.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;

public class ChooseLotteryAdapter extends BaseContainerRecyclerAdapter<ChooseLotteryResponse.ListEntity, BaseViewHolder> {
    public ChooseLotteryAdapter(Context context) {
        super(context, R.layout.item_choose_lottery);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseLotteryResponse.ListEntity item) {


        ImageView imgClubLogo = (ImageView) helper.getView(R.id.imgClubLogo);
        GlideImageLoader.loadRoundImage(item.clubLogo, imgClubLogo);
        helper.setText(R.id.tClubLevel, item.clubLevel);
        helper.setText(R.id.tClubName, item.clubName);

        RelativeLayout rl_top_root = (RelativeLayout) helper.getView(R.id.rl_top_root);
        // Height is the screen width minus 64dp of side space, scaled by 128/335 with integer
        // division. For example, a width of 1080px at density 3 gives (1080 - 192) * 128 / 335 =
        // 339px.
        int height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32 * 2)) * 128 / 335;
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_top_root.getLayoutParams(); //取顶部布局当前的布局参数
        // This writes into the params object the view already holds, so every other field of it
        // stays as it was.
        linearParams.height = height;

        ImageView img_lottery_icon = (ImageView) helper.getView(R.id.img_lottery_icon);
        GlideImageLoader.display(item.drawImg, img_lottery_icon);
        helper.setText(R.id.t_lottery_name,item.drawGoodName);
        // The draw time is parsed with format18. The current time and the draw time are then both
        // rendered with format15, and the label uses format20 when those two strings match and
        // format18 otherwise.
        long time = TimeUtils.string2Millis(item.drawTime, TimeUtils.format18);
        String nowTime = TimeUtils.getNowString(TimeUtils.format15);
        String drawTime = TimeUtils.millis2String(time, TimeUtils.format15);
        if(nowTime.equals(drawTime)){
            helper.setText(R.id.t_lottery_time,String.format("开奖时间：%s",TimeUtils.millis2String(time, TimeUtils.format20)));
        }else {
            helper.setText(R.id.t_lottery_time,String.format("开奖时间：%s",TimeUtils.millis2String(time, TimeUtils.format18)));
        }
        // 2 已开奖，其余为待开奖
        if ("2".equals(item.isOpened)) {
            helper.setText(R.id.t_lottery_state,"已开奖");
            helper.setTextColor(R.id.t_lottery_state,getContext().getResources().getColor(R.color.color_green));
        } else {
            helper.setText(R.id.t_lottery_state,"待开奖");
            helper.setTextColor(R.id.t_lottery_state,getContext().getResources().getColor(R.color.color_red));
        }

    }
}
