/*
 * Shows club members as a horizontal row of round avatars that overlap. Every item except the last
 * gets a negative right margin of 8dp, which pulls its neighbour over it; the last item keeps zero
 * margin so the row ends at its real edge.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

public class ClubMemberListAdapter extends BaseQuickAdapter<ReadingClubMemberResponse.ClubMember, BaseViewHolder> {

    public ClubMemberListAdapter() {
        super(R.layout.item_reading_club_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingClubMemberResponse.ClubMember item) {
        CircleImageView memberHead = helper.getView(R.id.iv_member_head);
        GlideImageLoader.display(item.headPic, memberHead);
        FrameLayout frameLayout = helper.getView(R.id.root);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Example: with 5 members, positions 0 to 3 get the -8dp margin and position 4, equal to
        // getItemCount() - 1, gets none.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            // A negative right margin makes the layout place the next avatar 8dp over this one.
            int dist = DensityUtil.dp2px(-8);
            params.setMargins(0, 0, dist, 0);
        }

        frameLayout.setLayoutParams(params);
    }
}
