/*
 * Shows recommended users with a circular avatar, nickname and gender icon. The adapter handles
 * its own item clicks: a tap reports a recommendation event of type "2" with the user id, then
 * uses ARouter to open the other-user profile route, passing the id as otherUserid.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

/**
 * 搜索推荐的用户
 */
public class SearchRecommendUserAdapter extends BaseContainerRecyclerAdapter<SearchRecommendResponse.RecommendUserListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public SearchRecommendUserAdapter(Context context) {
        super(context, R.layout.item_search_recommend_user);
        // Registers this adapter as the click handler so onItemClick below receives taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchRecommendResponse.RecommendUserListEntity data) {
        CircleImageView headView=holder.getView(R.id.img_head);
        // The avatar URL goes through the circular header loader into the CircleImageView.
        GlideImageLoader.loadImageToCircleHeader(data.headPic,headView);
        holder.setText(R.id.t_nickname,data.nickName);
        // Only sex "1" shows the boy icon. Any other value, including null or empty, shows the
        // girl icon. Calling equals on the literal avoids a NullPointerException when sex is null.
        if("1".equals(data.sex)){
            holder.setImageDrawable(R.id.img_tag,getContext().getResources().getDrawable(R.drawable.boy));
        }else{
            holder.setImageDrawable(R.id.img_tag,getContext().getResources().getDrawable(R.drawable.girl));
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The event is reported before navigation, with "2" as the type code for users.
        ReportShareEventUtils.reportSearchRecommend(mContext,"2",getData().get(position).userid);
        // The path string and the otherUserid key must match what the target page reads, so
        // renaming either one here breaks the hand-off.
        ARouter.getInstance().build("/app/activity/user_info_orther")
                .withString("otherUserid", getData().get(position).userid)
                .navigation();
    }
}
