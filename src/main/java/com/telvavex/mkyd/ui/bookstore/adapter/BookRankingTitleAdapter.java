/*
 * Renders platform entries as checkbox rows whose checked state and label come from each entity.
 * Taps on unchecked rows are forwarded to a BookRankPlatformSelectListener with the row's adapter
 * position.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankTitleResponse;

/**
 * 榜单平台适配器
 */
public class BookRankingTitleAdapter extends BaseContainerRecyclerAdapter<BookRankTitleResponse.ListEntity, BaseViewHolder> {

    private BookRankPlatformSelectListener platformSelectListener;

    public BookRankingTitleAdapter(Context context,BookRankPlatformSelectListener platformSelectListener) {
        super(context, R.layout.item_book_ranking_platform);
        this.platformSelectListener = platformSelectListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BookRankTitleResponse.ListEntity item) {
        CheckBox cbPlatform = (CheckBox) helper.getView(R.id.cb_check);
        RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rl_root);
        // A new listener is set on every bind, capturing this item and holder. Taps on a row whose
        // item is already checked are ignored.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item.isCheck){
                    platformSelectListener.onPlatformSelect(helper.getAdapterPosition());
                }
            }
        });
        // The adapter never changes isCheck itself; the box shows whatever the entity holds when
        // the row is bound.
        cbPlatform.setChecked(item.isCheck);
        cbPlatform.setText(item.title);
    }

    public interface BookRankPlatformSelectListener{
        void onPlatformSelect(int position);
    }

}
