/*
 * Shows a row of circular member avatars from a list of image URL strings. Each avatar except the
 * last is pulled 8dp over its right-hand neighbour, so the row forms an overlapping stack.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.FrameLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadTogetherMemberListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int displayMode;

    public ReadTogetherMemberListAdapter(int layoutResId, int displayMode) {
        super(layoutResId);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView headImg = helper.getView(R.id.iv_member_head);
        // An empty URL string shows a fixed drawable instead of starting an image load.
        if (TextUtil.isEmpty(item))
            headImg.setImageResource(R.drawable.icon_like_more);
        else
            GlideImageLoader.loadImageToHeader(item, headImg);
        FrameLayout root = helper.getView(R.id.root);
        //动态设置LayoutParams参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the last avatar has no negative margin. For example, three avatars overlap at two
        // joins, each by 8dp.
        if (helper.getAdapterPosition() == getItemCount() - 1)
            layoutParams.setMargins(0, 0, 0, 0);
        else
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(-8), 0);
        root.setLayoutParams(layoutParams);
    }
}
