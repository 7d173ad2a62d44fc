/*
 * Binds ranking cards, each with a title bar, a tab indicator of sub-rankings and a two-column
 * grid of books. For each card, convert builds an indicator adapter from the sub-ranking names.
 * Selecting a tab replaces the grid's adapter with a new BookLibraryRankItemAdapter for that
 * sub-ranking's books, and the grid starts on the first one. The category, tag, source and subType
 * fields given at construction are passed unchanged into every item adapter. Tapping the title bar
 * opens the full ranking screen for that card's title id, with a label derived from the category
 * id.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.qmui.layout.QMUILinearLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.CornerColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;

public class BookLibraryNewRankAdapter extends BaseContainerRecyclerAdapter<BookLibraryListResponse.BookLibraryListEntity.RankBookNewListEntity,BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private String categoryId;
    private String tagId;
    private BaseRealVisibleUtil realVisibleUtil;
    private String sourceTag;
    /**
     * Passed through to each BookLibraryRankItemAdapter without being read here.
     */
    private int subType;
    public BookLibraryNewRankAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, List<BookLibraryListResponse.BookLibraryListEntity.RankBookNewListEntity> list,String categoryId,String tagId, String sourceTag,int subType) {
        super(context,R.layout.item_book_library_new_rank,list);
        this.realVisibleUtil = realVisibleUtil;
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.sourceTag = sourceTag;
        this.subType = subType;
        // Only child clicks are handled; the title bar is registered as clickable in convert.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity.RankBookNewListEntity item) {
        helper.setText(R.id.t_rank_platform,item.titleName);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((QMUILinearLayout)helper.getView(R.id.qmui_ll)).getLayoutParams();
        // Each card is the screen width minus 60dp; for example, a 1080px screen at 3x density
        // gives 1080 - 180 = 900px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        helper.addOnClickListener(R.id.ll_rank_title);
        params.width = width;

        // Each known title id picks its own title-bar drawable; any other id leaves the background
        // as it is.
        if ("2020".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_bb);
        }else if ("2021".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_zy);
        }else if ("2022".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_qq);
        }else if ("2023".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_qd);
        }else if ("2024".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_hy);
        }else if ("2025".equals(item.ranktitleid)){
            helper.setBackgroundRes(R.id.ll_rank_title,R.drawable.shape_book_library_rank_hxtx);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_item_rank);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The grid's height is fixed at 267dp regardless of how many books it holds.
        layoutParams.height = SizeUtils.dp2px(267);
        Indicator indicator = helper.getView(R.id.magic_indicator);
        BookLibraryRankIndicatorAdapter bookLibraryRankIndicatorAdapter = new BookLibraryRankIndicatorAdapter(mContext);
        // Tab titles follow item.list order, so tab index i maps to item.list.get(i).
        for (int i = 0 ; i < item.list.size() ; i++){
            bookLibraryRankIndicatorAdapter.getTitle().add(item.list.get(i).ranklistName);
        }
        indicator.setAdapter(bookLibraryRankIndicatorAdapter);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(mContext.getResources().getColor(R.color.color_text1),mContext.getResources().getColor(R.color.color_text2)).setSize(14,14));
        indicator.setScrollBar(new CornerColorBar(mContext, SizeUtils.dp2px(12),SizeUtils.dp2px(3)));
        indicator.setCurrentItem(0,false);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Each selection builds a fresh item adapter from the selected sub-ranking's books
                // instead of updating the current one.
                recyclerView.setAdapter(new BookLibraryRankItemAdapter(getContext(),realVisibleUtil,categoryId,tagId,sourceTag,item.ranktitleid,item.list.get(select).list,subType));
            }
        });
        recyclerView.setLayoutManager( new GridLayoutManager(getContext(), 2));
        // 20dp spacing between grid cells, without padding on the outer edges or the start side.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        // The decoration's presence is remembered in a view tag, so a recycled grid gets it only
        // once instead of gaining one more on every bind.
        if (recyclerView.getTag(R.id.recycler_item_rank) == null) {
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setTag(R.id.recycler_item_rank, itemDecoration);
        }
        // Shows the first sub-ranking to match tab 0 set above; item.list must hold at least one
        // entry.
        recyclerView.setAdapter(new BookLibraryRankItemAdapter(getContext(),realVisibleUtil,categoryId,tagId,sourceTag,item.ranktitleid,item.list.get(0).list,subType));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ll_rank_title:
                String cateName = "";
                // Category ids "1", "2" and "15" map to fixed labels; any other id sends an empty
                // cateName.
                if ("1".equals(categoryId)){
                    cateName = "男频";
                }else if ("2".equals(categoryId)){
                    cateName = "女频";

                }else if ("15".equals(categoryId)){
                    cateName = "出版";
                }
                // The ranking screen receives the title id of the card whose title bar was tapped.
                ARouter.getInstance().build("/app/activity/bookRanking").withString("titleid",getData().get(position).ranktitleid).withString("cateName",cateName).navigation();
                break;
            default:
        }
    }
}
