/*
 * Pages hot topics through a ViewPager. topicPages holds one list of topics per page, and each
 * page is a freshly inflated layout with its own horizontal RecyclerView backed by
 * DynamicHotTopicRecyclerAdapter. instantiateItem adds each page's root view to the container and
 * returns it as the page key, and destroyItem removes that same view.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.SizeUtils;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;

/**
 * 动态页面热门话题adapter
 */
public class DynamicHotTopicAdapter extends PagerAdapter {
    private Context context;
    private List<List<SearchHotListResponse.ListEntity>> topicPages;

    public DynamicHotTopicAdapter(Context context, List<List<SearchHotListResponse.ListEntity>> topicPages) {
        this.context = context;
        this.topicPages = topicPages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked to index it.
        return topicPages == null ? 0 : topicPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout is inflated without a parent and attached to the container only once the list
        // is set up.
        View view = View.inflate(context, R.layout.layout_dynamic_hot_topic_viewpager, null);
        RecyclerView recycler = view.findViewById(R.id.recycler_dynamic_hot_topic);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each page gets its own decoration with a 16dp spacing between topic items.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(16));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        recycler.addItemDecoration(itemDecoration);
        // Each page gets a new adapter over just that page's sublist, chosen by position in
        // topicPages.
        recycler.setAdapter(new DynamicHotTopicRecyclerAdapter(context, topicPages.get(position)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page's root view, so removing it detaches the whole page.
        container.removeView((View) object);
    }
}
