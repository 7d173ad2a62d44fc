/*
 * Shows a grid of reading-preference categories, each with a cover image, a type name and a book
 * count. Each cell is sized from the screen width, and tapping a cell routes to a classified book
 * list for that category. The constructor takes the data list and two report labels, and registers
 * the adapter as its own click listener so that onItemClick can report the click and navigate.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;

public class BookLibraryInterestAdapter extends BaseContainerRecyclerAdapter<BookLibraryListResponse.BookLibraryListEntity.ReadPrelistEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Page label passed unchanged to the preference click report.
     */
    private String reportPage;
    /**
     * Module label passed unchanged to the preference click report.
     */
    private String reportModule;

    public BookLibraryInterestAdapter(Context context, List<BookLibraryListResponse.BookLibraryListEntity.ReadPrelistEntity> data, String reportPage, String reportModule) {
        super(context, R.layout.item_booklibrary_interesting, data);
        this.reportPage = reportPage;
        this.reportModule = reportModule;
        setOnItemClickListener(this);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity.ReadPrelistEntity item) {
        ImageView img = helper.getView(R.id.img_background);
        RelativeLayout rl = helper.getView(R.id.rl_root);
        // With no cover URL, no image load is started and the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(item.coverImg)) {
            GlideImageLoader.loadRoundDefaultCorner2Image(item.coverImg, img);
        }
        // Splits the screen width, less 52dp, into three cells. Example: a 1080px screen at
        // density 3 gives (1080 - 156) / 3 = 308px.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48 + 4)) / 3;
        // Keeps a 108:47 width-to-height ratio with integer division; 308 * 47 / 108 = 134px.
        int itemHeight = itemWidth * 47 / 108;

        // Changes the root's existing layout params in place, so every bind resizes the row again;
        // the cast requires rl_root to be the direct child of the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        helper.setText(R.id.t_type_name, item.typeName);
        // The count is formatted by formatIntegerNum2TenThousand and followed by a unit character.
        helper.setText(R.id.t_book_num, Utils.formatIntegerNum2TenThousand(item.bookNum) + "本");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String typeId = getData().get(position).typeid;
        // A category with an empty typeid is neither reported nor opened.
        if (!TextUtils.isEmpty(typeId)) {
            ReportShareEventUtils.reportBookLibraryPreferenceClick(mContext, reportPage, reportModule, typeId);
            ARouter.getInstance().build("/app/activity/BookClassifyList")
                    .withString("typeId", typeId)
                    .navigation();
        }
    }
}
