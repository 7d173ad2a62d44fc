/*
 * Shows book-list entries. Position 0 is a fixed header tile that opens BookListConveneActivity,
 * and each later position is a book list whose click opens the detail route with its
 * sysbookmenuid. The adapter handles its own item clicks. getItemViewType, convert and onItemClick
 * all key off the same position, so the header always takes the place of the entry at index 0 of
 * the data.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.activity.BookListConveneActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;

public class DynamicBookListRecyclerAdapter extends BaseContainerRecyclerAdapter<RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;

    private int totalNum;
    public DynamicBookListRecyclerAdapter(Context context) {
        super(context);
        setItemType(R.layout.item_dynamic_booklist_header);

        // Item clicks come back to onItemClick below, so the adapter is its own listener.
        setOnItemClickListener(this);
    }


    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The count equals the data size with no extra slot for the header, so data index 0 is drawn
     * as the header and its fields are not shown.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity item) {
        ImageView img_booklist = (ImageView) helper.getView(R.id.img_booklist_cover);
        RelativeLayout rl_root = (RelativeLayout) helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
        // The layout position picks the type and also drives the margins. The header gets a 10dp
        // left margin and a 77dp width, while normal rows are 200dp wide.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case TYPE_HEADER:
                helper.setGone(R.id.v_cover, false);
                GlideImageLoader.loadRoundDefaultCornorImage(R.drawable.shape_5_color_main_tone, img_booklist);
                helper.setGone(R.id.ll_more, true);
                helper.setGone(R.id.t_menu_name, false);
                linearParams.setMargins(SizeUtils.dp2px(10), 0, 0, 0);
                linearParams.width = SizeUtils.dp2px(77);
                break;
            case TYPE_NORMAL:
                // Normal rows load the entry's cover and name, and a null or empty menuName is
                // shown as empty text.
                GlideImageLoader.loadRoundDefaultCornorImage(item.img, img_booklist);
                helper.setGone(R.id.ll_more, false);
                helper.setGone(R.id.v_cover, true);
                helper.setGone(R.id.t_menu_name, true);
                helper.setText(R.id.t_menu_name, TextUtils.isEmpty(item.menuName) ? "" : item.menuName);
                // Margins are set on both branches because the holder may be reused. For example,
                // with five entries, positions 1 to 3 get no margin and position 4 gets a 10dp
                // right margin.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    linearParams.setMargins(0, 0, SizeUtils.dp2px(10), 0);//最后一个加右边距
                } else {
                    linearParams.setMargins(0, 0, 0, 0);
                }
                linearParams.width = SizeUtils.dp2px(200);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            Intent intent = new Intent(getContext(), BookListConveneActivity.class);
            getContext().startActivity(intent);
        } else {
            // position indexes the data list directly, the same way getItemViewType does, so the
            // id passed belongs to the entry bound at that row.
            ARouter.getInstance()
                    .build("/app/activity/BookListDetail")
                    .withString("sysbookmenuid", getData().get(position).sysbookmenuid)
                    .navigation();
        }
    }
}
