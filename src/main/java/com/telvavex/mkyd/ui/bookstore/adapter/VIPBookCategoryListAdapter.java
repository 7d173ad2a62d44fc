/*
 * Builds the VIP book store page as a list with one header and one row per category, where each
 * row hosts its own nested RecyclerView. A category with a title gets a three-column grid driven
 * by VIPBookListSmallAdapter, plus a refresh control that hands the row's data index and grid
 * adapter to an external VIPCategoryItemClickListener. A category without a title gets a vertical
 * list driven by VIPBookListBigAdapter. The visibility helper passed in is forwarded to every
 * nested adapter, so their items are tagged and registered too.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.decoration.BookType2ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType2ItemDecoration;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.VIPBookListResponse;

public class VIPBookCategoryListAdapter extends BaseContainerRecyclerAdapter<VIPBookListResponse.CategoryListEntity, BaseViewHolder> {
    private VIPCategoryItemClickListener categoryItemClickListener;
    private BaseRealVisibleUtil realVisibleUtil;

    public VIPBookCategoryListAdapter(Context mContext, BaseRealVisibleUtil realVisibleUtil) {
        super(mContext);
        this.realVisibleUtil=realVisibleUtil;
        // The header and item layouts are set here, and convert tells them apart by view type.
        setHeadType(R.layout.layout_vip_book_list_header);
        setItemType(R.layout.item_vip_book_list);
    }

    /**
     * The listener may be left unset, because the refresh click checks for null before calling it.
     */
    public void setVipCategoryItemClickListener(VIPCategoryItemClickListener categoryItemClickListener) {
        this.categoryItemClickListener = categoryItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VIPBookListResponse.CategoryListEntity item) {
        switch (helper.getItemViewType()) {
            case 273: // header view type
                // These register the search and VIP views with the base adapter's child-click
                // handling rather than attaching listeners directly.
                helper.addOnClickListener(R.id.ll_search);
                helper.addOnClickListener(R.id.rl_vip);
                break;
            default:
                final LinearLayout llChange=helper.getView(R.id.ll_change);
                final ImageView imageView = helper.getView(R.id.img_change);
                RecyclerView recyclerList = helper.getView(R.id.recycler_list);
                RelativeLayout relativeLayout = helper.getView(R.id.rl_title_root);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                if (!TextUtils.isEmpty(item.titleName)) {//需要分组的
                    // Adapter position 1 is the first category right under the header, so it gets
                    // a larger 50dp top margin. Later titled rows get 20dp.
                    if (helper.getAdapterPosition() == 1) {
                        layoutParams.setMargins(0,SizeUtils.dp2px(50),0,SizeUtils.dp2px(20));
                    }else {
                        layoutParams.setMargins(0,SizeUtils.dp2px(20),0,SizeUtils.dp2px(20));
                    }
                    helper.setVisible(R.id.rl_title_root, true);
                    // The control is made visible explicitly because a recycled holder may have
                    // had it hidden by the untitled branch.
                    llChange.setVisibility(View.VISIBLE);
                    helper.setText(R.id.t_category_name, item.titleName);
                    // A new grid adapter is created on every bind, keyed by the category id so its
                    // clicks are reported per category.
                    final VIPBookListSmallAdapter smallAdapter=new VIPBookListSmallAdapter(getContext(),realVisibleUtil,item.categoryid);
                    recyclerList.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
                    recyclerList.setAdapter(smallAdapter);
                    // Decorations stay on the nested RecyclerView when the holder is rebound, so
                    // one is added only the first time. Adding one on every bind would stack the
                    // spacing.
                    if (recyclerList.getItemDecorationCount() == 0) {
                        // The spacing comes from the width left after the 382dp that three covers
                        // need. For example, with a 1080px screen and dp2px(382) = 764px, (1080 -
                        // 764) / 3 = 105px.
                        if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(365 + 17)) {
                            int divideLeft = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(365 + 17)) / 3;
                            recyclerList.addItemDecoration(new BookType2ItemDecoration(divideLeft));
                        } else {
                            // On narrower screens each column gets a third of the width minus
                            // 87dp. For example, 1080px with dp2px(87) = 261px gives 360 - 261 =
                            // 99px. If a third of the width is not wider than 87dp, no decoration
                            // is added.
                            int newWidth = ScreenUtils.getScreenWidth() / 3;
                            if (newWidth > SizeUtils.dp2px(70 + 17)) {
                                int divideLeft = newWidth - SizeUtils.dp2px(70 + 17);
                                recyclerList.addItemDecoration(new MinBookType2ItemDecoration(divideLeft));
                            }
                        }
                    }

                    smallAdapter.setNewData(item.list);
                    llChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnimationUtils.changeAnimation(imageView);
                            if (categoryItemClickListener != null) {
                                // The position is read when the click happens, not when the row is
                                // bound, and is reduced by one for the header, so it indexes the
                                // category in the data list.
                                categoryItemClickListener.change(helper.getAdapterPosition() - 1, smallAdapter);
                            }
                        }
                    });
                } else {
                    // The untitled category at adapter position 3 gets a fixed heading and no
                    // refresh control. Other untitled rows hide the heading.
                    if (helper.getAdapterPosition() == 3) {
                        helper.setVisible(R.id.rl_title_root, true);
                        helper.setGone(R.id.ll_change, false);
                        helper.setText(R.id.t_category_name, "其他VIP书籍");
                        layoutParams.setMargins(0,SizeUtils.dp2px(20),0,SizeUtils.dp2px(20));
                    } else {
                        helper.setGone(R.id.rl_title_root, false);
                    }
                    recyclerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    final VIPBookListBigAdapter bigAdapter = new VIPBookListBigAdapter(getContext(),realVisibleUtil);
                    recyclerList.setAdapter(bigAdapter);
                    bigAdapter.setNewData(item.list);
                }
                break;
        }
    }

    /**
     * Receives the data index of the category whose refresh control was tapped, together with its
     * grid adapter, so the caller can set new books into it.
     */
    public interface VIPCategoryItemClickListener {
        void change(int position, VIPBookListSmallAdapter adapter);
    }
}
