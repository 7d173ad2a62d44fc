/*
 * Fills a reading-progress ranking row on the desk. The first three positions get rank icons and
 * their own progress colors. Each row shows a nickname, a friendly time since the report, a head
 * picture, the percentage read, and a summary sentence of chapters read, time spent and average
 * speed. Every value is read from QueryDeskProgressResponse.ListEntity; position alone picks the
 * rank style.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * 功能描述：排行榜
 */
public class MateDeskRankAdapter extends CommonAdapter<QueryDeskProgressResponse.ListEntity> {
    private Context context;

    public MateDeskRankAdapter(@NonNull Context context) {
        super(context, R.layout.item_dialig_rank);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, QueryDeskProgressResponse.ListEntity item, int position) {

        // Positions 0, 1 and 2 get the first, second and third icons with their own colors. Every
        // later position hides the icon with INVISIBLE, which keeps its space so names line up.
        if (position == 0) {
            helper.setVisible(R.id.ivRank, View.VISIBLE);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_rank_first);
            helper.setTextColor(R.id.progress,context.getResources().getColor(R.color.color_ff7301));
        } else if (position == 1) {
            helper.setVisible(R.id.ivRank, View.VISIBLE);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_rank_second);
            helper.setTextColor(R.id.progress,context.getResources().getColor(R.color.color_ff9c01));
        } else if (position == 2) {
            helper.setVisible(R.id.ivRank, View.VISIBLE);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_rank_third);
            helper.setTextColor(R.id.progress,context.getResources().getColor(R.color.color_ffcc01));
        } else {
            helper.setVisible(R.id.ivRank, View.INVISIBLE);
            helper.setTextColor(R.id.progress,context.getResources().getColor(R.color.color_text2));
        }
        // A flag of exactly "1" hides the VIP tag. Any other value, including null, shows it.
        if ("1".equals(item.getIdentifyFlag())) {
            helper.setVisible(R.id.iv_vip_tag, View.GONE);
        } else {
            helper.setVisible(R.id.iv_vip_tag, View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getNickName())) {
            // Names longer than five characters go through Utils.replaceStringEnd with 4; shorter
            // names are shown as is. An empty or null nickname leaves the name view untouched.
            if (item.getNickName().length() > 5) {
                helper.setText(R.id.name, Utils.replaceStringEnd(4, item.getNickName()));
            } else {
                helper.setText(R.id.name, item.getNickName());
            }

        }
        if (!TextUtils.isEmpty(item.getReporTime())) {
            helper.setText(R.id.time, TimeUtils.getFriendlyTimeSpanByNow(item.getReporTime()));
        } else {
            helper.setText(R.id.time, "");
        }
        GlideImageLoader.display(item.getHeadPic(), (ImageView) helper.getView(R.id.iv_club_member_head));
        // Only the exact string "0.0" is rewritten to 0. Any other value is appended verbatim, so
        // "35.5" displays as 已读35.5%.
        if ("0.0".equals(item.getProgress())) {
            helper.setText(R.id.progress, "已读" + 0 + "%");
        } else {
            helper.setText(R.id.progress, "已读" + item.getProgress() + "%");
        }
        String chapter = "";
        if (!TextUtils.isEmpty(item.getChapterid())) {
            chapter = "他读了" + item.getChapterid() + "章，";
        } else {
            chapter = "他读了" + 0 + "章，";
        }
        String speed = "";
        speed = "平均" + item.getAvgTime() + "字每分钟";
        String hour = "";
        // Picks the largest unit whose integer quotient is non-zero. If getReadTime returns an
        // integer type, 7500 gives 用时2小时, 150 gives 用时2分钟, and 45 gives 用时45秒.
        if (item.getReadTime() / 60 / 60 != 0) {
            hour = "用时" + item.getReadTime() / 60 / 60 + "小时，";
        } else if (item.getReadTime() / 60 != 0) {
            hour = "用时" + item.getReadTime() / 60 + "分钟，";
        } else {
            hour = "用时" + item.getReadTime() + "秒，";
        }
        helper.setText(R.id.content, chapter + hour + speed);
    }
}
