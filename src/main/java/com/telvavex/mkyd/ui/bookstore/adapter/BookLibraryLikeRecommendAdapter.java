/*
 * Lays out recommendation groups, where each group is a BookListEntity with a title, a subtitle
 * and a list of books. Every group row holds two nested recyclers that get fresh child adapters on
 * each bind. setType must be called before rows are bound, because OnBindViewHolder branches on it
 * to choose the title, the subtitle wording, the item decorations, how books are split between the
 * two recyclers, and the screen that the more button opens. The pageId, tagId and visibility
 * tracker are passed to the view holder and the child adapters.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.decoration.BookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType2ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType2ItemDecoration;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookLibraryLikeRecommendViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryLikeRecommendAdapter extends RecyclerArrayAdapter<BookLibraryLikeRecommendResponse.BookListEntity> {
    public static final String TYPE_LIKE = "type_like";
    public static final String TYPE_RECOMMEND = "type_recommend";
    /**
     * Expected to be TYPE_LIKE or TYPE_RECOMMEND; any other value only sets a title and leaves the
     * nested lists unbound.
     */
    private String type;
    private String pageId;
    private String tagId;
    private BaseRealVisibleUtil visibleUtil;

    public BookLibraryLikeRecommendAdapter(Context context, String pageId, String tagId, BaseRealVisibleUtil visibleUtil) {
        super(context);
        this.pageId = pageId;
        this.tagId = tagId;
        this.visibleUtil = visibleUtil;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class, built with this adapter's ids and tracker.
        return new BookLibraryLikeRecommendViewHolder(parent,pageId,tagId, visibleUtil);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Lets the base adapter bind first; the type-specific setup follows.
        super.OnBindViewHolder(holder, position);

        if (holder instanceof BookLibraryLikeRecommendViewHolder) {
            // getAllData is indexed by the raw position, so each group row maps to one
            // BookListEntity.
            final BookLibraryLikeRecommendResponse.BookListEntity entity = getAllData().get(position);
            switch (type) {
                case TYPE_LIKE:
                    ((BookLibraryLikeRecommendViewHolder) holder).t_type.setText("猜你喜欢");
                    ((BookLibraryLikeRecommendViewHolder) holder).t_more.setVisibility(View.VISIBLE);
                    // Holders are recycled, so decorations are added only while none exist;
                    // otherwise spacing would stack up with every rebind.
                    if (((BookLibraryLikeRecommendViewHolder) holder).recycler_big.getItemDecorationCount() == 0) {
                        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(14));
                        decoration.setPaddingEdgeSide(false);
                        decoration.setPaddingStart(false);
                        ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.addItemDecoration(decoration);
                    }


                    if (((BookLibraryLikeRecommendViewHolder) holder).recycler_small.getItemDecorationCount() == 0) {
                        // Above 382dp of screen width, the spare width is split in three. Example:
                        // a 1200px screen at density 3 gives dp2px(382) = 1146 and space = 54 / 3
                        // = 18px.
                        if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                            int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                            ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.addItemDecoration(new BookType2ItemDecoration(space));
                        } else {
                            // On narrower screens, each third of the width is compared with 87dp.
                            // Example: a 1080px screen at density 3 gives min = 360 and target =
                            // 360 - 261 = 99px. If the third is 87dp or less, no decoration is
                            // added.
                            int min = (ScreenUtils.getScreenWidth()) / 3;
                            if (min > SizeUtils.dp2px(87)) {
                                int target = min - SizeUtils.dp2px(87) ;
                                ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.addItemDecoration(new MinBookType2ItemDecoration(target));
                            }
                        }
                    }

                    // Only the first group shows the section title, so it appears once above the
                    // whole list.
                    if (position == 0) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_type.setVisibility(View.VISIBLE);
                    } else {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_type.setVisibility(View.GONE);
                    }
                    // The subtitle names the author when one is present, otherwise the book name;
                    // when both are empty, the subtitle keeps its previous text.
                    if (!TextUtils.isEmpty(entity.author)) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_sub_title.setText("根据作家“" + entity.author + "”推荐");
                    } else if (!TextUtils.isEmpty(entity.bookName)) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_sub_title.setText("根据《" + entity.bookName + "》推荐");
                    }
                    break;
                case TYPE_RECOMMEND:
                    ((BookLibraryLikeRecommendViewHolder) holder).t_type.setText("为你推荐");
                    ((BookLibraryLikeRecommendViewHolder) holder).t_more.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_type.setVisibility(View.VISIBLE);
                    } else {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_type.setVisibility(View.GONE);
                    }

                    if (((BookLibraryLikeRecommendViewHolder) holder).recycler_small.getItemDecorationCount() == 0) {
                        // Uses 22dp of spacing, written as 76 - 54.
                        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(76 - 54));
                        decoration.setPaddingEdgeSide(false);
                        decoration.setPaddingStart(false);
                        ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.addItemDecoration(decoration);
                    }
                    if (((BookLibraryLikeRecommendViewHolder) holder).recycler_big.getItemDecorationCount() == 0) {
                        // The same width rule as the TYPE_LIKE branch, but with the Type1
                        // decorations, and applied to recycler_big.
                        if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                            int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                            ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.addItemDecoration(new BookType1ItemDecoration(space));
                        } else {
                            int min = (ScreenUtils.getScreenWidth()) / 3;
                            if (min > SizeUtils.dp2px(87)) {
                                int target = min - SizeUtils.dp2px(87) ;
                                ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.addItemDecoration(new MinBookType1ItemDecoration(target));
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(entity.author)) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_sub_title.setText("大家都在读作家“" + entity.author + "”同类推荐");
                    } else if (!TextUtils.isEmpty(entity.bookName)) {
                        ((BookLibraryLikeRecommendViewHolder) holder).t_sub_title.setText("大家都在读《" + entity.bookName + "》同类推荐");
                    }
                    break;
                default:
                    ((BookLibraryLikeRecommendViewHolder) holder).t_type.setText("为你推荐");
                    break;
            }
            ((BookLibraryLikeRecommendViewHolder) holder).t_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads type when clicked, not when bound, so a later setType call changes
                    // where an already bound button navigates.
                    if (type.equals(TYPE_RECOMMEND)) {
                        ARouter.getInstance().build("/app/activity/bookLibraryRecommend")
                                .withString("tagid", tagId)
                                .withString("bookName", entity.bookName)
                                .withString("bookid", entity.bookid)
                                .withString("author", entity.author)
                                .navigation();
                    } else if (type.equals(TYPE_LIKE)) {
                        ARouter.getInstance().build("/app/activity/bookLibraryGuessLike")
                                .withString("tagid", tagId)
                                .withString("bookName", entity.bookName)
                                .withString("bookid", entity.bookid)
                                .withString("author", entity.author)
                                .navigation();
                    }
                }
            });

            if (TYPE_LIKE.equals(type)) {
                if (entity.list != null && entity.list.size() != 0) {
                    // The key passed to the child adapters is the author if present, else the
                    // bookid, else an empty string.
                    String key = "";
                    if (!TextUtils.isEmpty(entity.author)) {
                        key = entity.author;
                    } else if (!TextUtils.isEmpty(entity.bookid)) {
                        key = entity.bookid;
                    }
                    BookLibraryLikeRecommendSmallAdapter adapter = new BookLibraryLikeRecommendSmallAdapter(getContext(), visibleUtil,tagId,key,TYPE_LIKE);
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.setAdapter(adapter);
                    // The first three books fill a three-column grid in recycler_small. Example:
                    // with seven books, indices 0 to 2 go to the grid.
                    if (entity.list.size() > 3) {
                        adapter.setNewData(entity.list.subList(0, 3));
                    } else {
                        adapter.setNewData(entity.list);
                    }
                    // The rest go to a vertical list in recycler_big; with seven books that is
                    // indices 3 to 6. With three or fewer books the big list's adapter is cleared,
                    // so no stale rows remain from an earlier bind of this holder.
                    if (entity.list.size() > 3) {
                        ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        BookLibraryLikeRecommendBigAdapter bigAdapter = new BookLibraryLikeRecommendBigAdapter(getContext(), visibleUtil,tagId,key,TYPE_LIKE);
                        ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.setAdapter(bigAdapter);
                        bigAdapter.setNewData(entity.list.subList(3, entity.list.size()));
                    } else {
                        ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.setAdapter(null);
                    }
                }
            } else if (TYPE_RECOMMEND.equals(type)) {
                // An empty or null list skips setup, leaving the nested recyclers with whatever
                // adapters they already hold.
                if (entity.list != null && entity.list.size() != 0) {
                    String key = "";
                    if (!TextUtils.isEmpty(entity.author)) {
                        key = entity.author;
                    } else if (!TextUtils.isEmpty(entity.bookid)) {
                        key = entity.bookid;
                    }
                    BookLibraryLikeRecommendBigAdapter bigAdapter = new BookLibraryLikeRecommendBigAdapter(getContext(), visibleUtil,tagId,key,TYPE_RECOMMEND);
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_small.setAdapter(bigAdapter);
                    // In this mode the first book goes to a single-row vertical list in
                    // recycler_small, the reverse of the TYPE_LIKE layout.
                    bigAdapter.setNewData(entity.list.subList(0, 1));
                    BookLibraryLikeRecommendSmallAdapter adapter = new BookLibraryLikeRecommendSmallAdapter(getContext(), visibleUtil,tagId,key,TYPE_RECOMMEND);
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
                    ((BookLibraryLikeRecommendViewHolder) holder).recycler_big.setAdapter(adapter);
                    // The remaining books fill a three-column grid in recycler_big. With only one
                    // book, the grid adapter is attached but gets no data.
                    if(entity.list.size() > 1)
                        adapter.setNewData(entity.list.subList(1, entity.list.size()));
                }

            }
        }
    }
}
