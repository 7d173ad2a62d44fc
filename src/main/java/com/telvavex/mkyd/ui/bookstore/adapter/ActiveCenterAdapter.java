/*
 * Shows activity entries as rows in a recycler list and opens the target of a tapped entry.
 * convert sizes each row's image container from the screen width, fills in the join and share
 * counts, and loads the cover. onItemClick reports the click, then parses the entry's appScheme
 * JSON into a GetUiBean and passes it to IntentUtil. The context is cast to Activity there, so the
 * adapter must be built with an Activity context.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;

public class ActiveCenterAdapter extends BaseContainerRecyclerAdapter<QueryActivityResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public ActiveCenterAdapter(Context context) {
        super(context, R.layout.adapter_active_center_item);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryActivityResponse.ListEntity item) {
        ImageView imageView = helper.getView(R.id.image);
        RelativeLayout imageRoot = helper.getView(R.id.rl_image_root);
        //按 335:128 的宽高比计算高度
        int height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) * 128 / 335;
        // For example, a 1080 px wide screen at density 3 gives (1080 - 60) * 128 / 335 = 389 px.
        // The multiplication comes before the integer division so that only the final fraction is
        // dropped.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

        imageRoot.setLayoutParams(layoutParams);
        TextView joinNum = helper.getView(R.id.t_join_num);
        joinNum.setText(Utils.formatTosepara(item.getJoinNum()) + "人参与");
        TextView shareNum = helper.getView(R.id.t_share_num);
        shareNum.setText(Utils.formatTosepara(item.getShareNum()) + "人分享");
        GlideImageLoader.loadRoundDefaultCornorImage(item.getCoverImg(), imageView);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The raw appScheme string and the position are reported before navigation, so the event
        // is sent even if parsing fails afterwards.
        ReportShareEventUtils.reportClickWelfareActivityAction(mContext, getData().get(position).getAppScheme(),position+"");
        String appScheme = getData().get(position).getAppScheme();
        LData.i("appScheme:" + appScheme);
        // Gson turns a null appScheme into a null bean, and malformed JSON throws here instead of
        // navigating.
        GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
        IntentUtil.dispatchGTIntent((Activity) mContext, getUiBean);
    }
}
