/*
 * Binds quick-look cards whose title style depends on the card type and whose image keeps the
 * source aspect ratio in a column half the screen wide. Each bind tags the row view with the card
 * id and position and registers it with the optional BaseRealVisibleUtil. A praise tap reports the
 * item's current praise state and position to OnQuickClickListener without changing that state.
 * addedPraise then looks the card up by id, sets the new state and redraws that row. insertData
 * splices a batch of cards in after a given index.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.TagsTextView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.geometerplus.android.fanleui.utils.StringUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;

public class QuickLookAdapter extends BaseContainerRecyclerAdapter<QuickLookResponse.QuickLook, BaseViewHolder> {


    private BaseRealVisibleUtil realVisibleUtil;
    private OnQuickClickListener quickClickListener;

    public QuickLookAdapter(Context context, BaseRealVisibleUtil realVisibleUtil) {
        super(context, R.layout.item_quick_look);
        this.realVisibleUtil = realVisibleUtil;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickLookResponse.QuickLook item) {
        // Tag format: for card id 42 at adapter position 3, the tag is quickLook,ql_42-3-null.
        holder.itemView.setTag("quickLook,ql_" + item.getReccardid() + "-" + holder.getAdapterPosition() + "-null");

        if (this.realVisibleUtil != null) {
            this.realVisibleUtil.registerView(holder.itemView);
        }
        TagsTextView tagsTextView = holder.getView(R.id.tv_quick_title);
        tagsTextView.setTagTextSize(10);
        // Only card types 1, 2 and 3 set the title; types 2 and 3 also put a single tag label in
        // front of it, each with its own tag background drawable.
        if("1".equals(item.getCardType())) {
            tagsTextView.setText(TextUtil.convert(item.getRecTitle()));
        } else if("2".equals(item.getCardType())){
            tagsTextView.setTagTextColor("#ffffff");
            tagsTextView.setTagsBackgroundStyle(R.drawable.shape_tags_blue_normal);
            tagsTextView.setSingleTagAndContent("看点",TextUtil.convert(item.getRecTitle()).toString());
        } else if("3".equals(item.getCardType())){
            tagsTextView.setTagTextColor("#ffffff");
            tagsTextView.setTagsBackgroundStyle(R.drawable.shape_tags_red_normal);
            tagsTextView.setSingleTagAndContent("精选",TextUtil.convert(item.getRecTitle()).toString());
        }
        holder.setText(R.id.tv_quick_hot, StringUtil.addComma(item.getBrowseNum() + "",false));
        ImageView praiseImg = holder.getView(R.id.iv_quick_praise);
        if (item.isPraise()){
            praiseImg.setImageResource(R.drawable.icon_praise_small_true);
        }else {
            praiseImg.setImageResource(R.drawable.icon_praise_small_false);
        }

        praiseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(quickClickListener != null) {
                    // act is 1 if the item is already praised and 0 if not, read at click time;
                    // the flag itself changes only through addedPraise.
                    int act = item.isPraise()?1:0;
                    quickClickListener.onItemPraise(act, holder.getAdapterPosition());
                }
            }
        });
        ImageView quickImg = holder.getView(R.id.iv_quick_image);
        ViewGroup.LayoutParams params = quickImg.getLayoutParams();
        // Example: with a 1080 px screen and 30dp at 90 px, the width is 495, so a 600 by 800
        // image gets height 495 / 600 * 800 = 660. Float division means an image width of 0 yields
        // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        int width = (DensityUtil.getDeviceWidthPixels(quickImg.getContext()) - DensityUtil.dp2px(30)) / 2;
        float height = (width + 0.0F) / item.getImgsWidth() * item.getImgsHeight();
        params.width = width;
        params.height = (int) height;

        quickImg.setLayoutParams(params);
        GlideImageLoader.loadQuickLookImage(quickImg, item.getImg());
    }

    public void addedPraise(String reccaridId, boolean isPraise){
        // findPosition falls back to 0 when no id matches, so the id is checked again here and an
        // unknown id changes nothing.
        int position = findPosition(reccaridId);

        QuickLookResponse.QuickLook courseMainBean = getItem(position);
        if (courseMainBean != null && reccaridId.equals(courseMainBean.getReccardid())) {
            courseMainBean.setPraise(isPraise);
            notifyItemChanged(position);
        }
    }

    public void insertData(int position, List<QuickLookResponse.QuickLook> list) {
        if(position < 0 || list == null || list.size() <= 0) {
            return;
        }
        // Items go in after the given index, so position 4 puts the first new item at index 5; a
        // negative position or a null or empty list does nothing, and otherwise the whole list is
        // redrawn.
        getData().addAll(position + 1, list);
        notifyDataSetChanged();
    }

    private int findPosition(String reccaridId) {
        // Linear scan for the first card with this id; 0 is both the first row and the not-found
        // result.
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            QuickLookResponse.QuickLook courseMainBean = getData().get(i);
            if (reccaridId.equals(courseMainBean.getReccardid())) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setOnQuickClickListener(OnQuickClickListener quickClickListener) {
        this.quickClickListener = quickClickListener;
    }

    public interface OnQuickClickListener {
        void onItemPraise(int act, int position);
    }

}
