/*
 * Holds the views of a recommendation block: a title, a "more" link, a subtitle, a header root and
 * two RecyclerViews. It has no setData, so whoever holds it fills these public view fields
 * directly. The constructor stores the group id and name with the visibility tracker.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryLikeRecommendViewHolder  extends BaseViewHolder<BookLibraryLikeRecommendResponse.BookListEntity>{
    private  BaseRealVisibleUtil realVisibleUtil;//真实可见
    private String groupId;
    private String groupName;
    public TextView t_type;//标题
    public TextView t_more;//更多
    public RecyclerView recycler_big;
    public RecyclerView recycler_small;
    public RelativeLayout rl_title_root;//整个头部布局
    public TextView t_sub_title;//子标题
    public BookLibraryLikeRecommendViewHolder(ViewGroup parent, String tag, String groupName, BaseRealVisibleUtil realVisibleUtil) {
        super(parent, R.layout.item_book_library_tag);
        // The tag argument is stored as groupId.
        this.groupId = tag;
        this.groupName = groupName;
        this.realVisibleUtil = realVisibleUtil;
        t_type=$(R.id.t_type);
        t_more=$(R.id.t_more);
        recycler_small=$(R.id.recycler_small);
        recycler_big=$(R.id.recycler_big);
        rl_title_root=$(R.id.rl_title_root);
        t_sub_title=$(R.id.t_sub_title);
    }
}
