/*
 * Binds each pop-up list entry to an item_barrage_pop row. It loads the entry's icon into ivCover
 * through GlideImageLoader, writes its text into tvContent, and picks the text color from a night
 * flag held by the adapter.
 */
package org.geometerplus.android.fanleui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarragePopResponse;

public class BarragePopAdapter extends BaseQuickAdapter<BarragePopResponse.PopList, BaseViewHolder> {

    private boolean night;

    /**
     * Only stores the flag and does not refresh the list, so rows that are already bound keep
     * their old color until they are bound again.
     */
    public void setNight(boolean night) {
        this.night = night;
    }

    public BarragePopAdapter() {
        super(R.layout.item_barrage_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarragePopResponse.PopList item) {
        GlideImageLoader.display(item.getRecIcon(),(ImageView)helper.getView(R.id.ivCover));
        helper.setText(R.id.tvContent,item.getRecText());
        if(night){
            helper.setTextColor(R.id.tvContent,ContextCompat.getColor(mContext,R.color.color_text1));
        }else {
            helper.setTextColor(R.id.tvContent,ContextCompat.getColor(mContext,R.color.color_99ffffff));
        }
    }
}
