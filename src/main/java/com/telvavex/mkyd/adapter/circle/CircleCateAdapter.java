/*
 * Lists club categories after a leading "all" header and marks the selected one with a check view.
 * Tapping the header or a category posts a SelectCircleCateEvent on the default EventBus, then
 * finishes the hosting Activity, so the picker closes and a subscriber receives the choice. The
 * adapter is its own head and item click listener.
 */
package com.telvavex.mkyd.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.SelectCircleCateEvent;
import com.telvavex.mkyd.ui.circle.module.CircleClassfiyBean;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * 书会分类adapter
 */
public class CircleCateAdapter extends BaseContainerRecyclerAdapter<CircleClassfiyBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseContainerRecyclerAdapter.OnHeadClickListener {
    /**
     * Id of the selected category; null or empty means the "all" header is the selected entry.
     */
    private String selectedTypeId;


    /**
     * The context must be an Activity, because both click handlers cast it in order to finish the
     * screen.
     */
    public CircleCateAdapter(Context content) {
        super(content);
        setHeadType(R.layout.item_circle_classfiy_header);
        setItemType(R.layout.item_circle_classfiy_normal);
        setOnHeadClickListener(this);
        setOnItemClickListener(this);
    }

    public void setClubtypeid(String clubtypeid) {
        this.selectedTypeId = clubtypeid;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleClassfiyBean item) {
        switch (helper.getItemViewType()) {
            // header item ("all" entry)
            case 273:
                // The header is checked only when no category id is set.
                if(TextUtils.isEmpty(selectedTypeId)){
                    helper.setGone(R.id.rlCheck, true);
                }else{
                    helper.setGone(R.id.rlCheck, false);
                }
                GlideImageLoader.loadRoundDefaultCornorImage(R.drawable.ic_readclub_classiy_all, (ImageView) helper.getView(R.id.ivClassCover));
                break;
            default:
                // equals is called on the entry's id, so that id must not be null; a null
                // selectedTypeId simply leaves the row unchecked.
                if(item.getEntity().clubtypeid.equals(selectedTypeId)){
                    helper.setGone(R.id.rlCheck, true);
                }else{
                    helper.setGone(R.id.rlCheck, false);
                }
                helper.setText(R.id.tvClassTag, item.getEntity().clubTypeName);
                GlideImageLoader.loadRoundDefaultCornorImage(item.getEntity().newTypeIcon, (ImageView) helper.getView(R.id.ivClassCover));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReadingPartyTypeResponse.ClubTypeListEntity subItem = getItem(position).getEntity();
        EventBus.getDefault().post(new SelectCircleCateEvent(subItem.clubTypeName, subItem.clubtypeid));
        ((Activity) getContext()).finish();
    }

    @Override
    public void onHeadClick(View itemView) {
        // The empty id stands for all clubs and matches the empty check in convert, so the header
        // shows as selected next time.
        EventBus.getDefault().post(new SelectCircleCateEvent("全部书会", ""));
        ((Activity) getContext()).finish();
    }


}
