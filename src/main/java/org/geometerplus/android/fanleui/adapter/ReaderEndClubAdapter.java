/*
 * Lists recommended clubs on the reader's end page, up to a fixed maximum, each with a rounded
 * logo and its name. Tapping a row opens that club through ClubIntentUtils.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;

import java.util.List;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;

public class ReaderEndClubAdapter extends BaseContainerRecyclerAdapter<ReaderEndRecommResponse.Club, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private int maxItemCount;

    public ReaderEndClubAdapter(Context context, List<ReaderEndRecommResponse.Club> group, int maxCount) {
        super(context, R.layout.item_reader_end_recomm_club, group);
        maxItemCount = maxCount;
        setOnItemClickListener(this);
    }

    @Override
    protected int getDefItemViewCount() {
        int count = mData == null ? 0 : mData.size();
        return count >= maxItemCount ? maxItemCount : count;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReaderEndRecommResponse.Club item) {
        GlideImageLoader.loadRoundDefaultCornorImage(item.clubLogo, (ImageView) holder.getView(R.id.iv_club_image));
        holder.setText(R.id.tv_club_name, item.clubName);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position falls inside the capped range, so it indexes a club that is shown; -1 and 0
        // are passed through as the remaining arguments.
        ClubIntentUtils.startIntentToClub(mContext, mData.get(position).clubid, -1, 0);
    }
}
