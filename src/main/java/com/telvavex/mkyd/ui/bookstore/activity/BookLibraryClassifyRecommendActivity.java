/*
 * Shows BookLibraryClassyfyRecommendFragment inside the common container layout under the title
 * 分类精选书籍推荐, and is opened through its ARouter path. The headId, categoryid and typeId intent
 * extras are copied into the fragment's arguments under the same keys, and any missing extra is
 * passed on as null.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryClassyfyRecommendFragment;

@Route(path = "/app/activity/bookLibraryClassifyRecommend")
public class BookLibraryClassifyRecommendActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated first so fragment_container exists when the fragment is placed into it.
        inflater.inflate(R.layout.layout_common_container, container, true);
        Bundle bundle = new Bundle();
        bundle.putString("headId", getIntent().getStringExtra("headId"));
        bundle.putString("categoryid", getIntent().getStringExtra("categoryid"));
        bundle.putString("typeId", getIntent().getStringExtra("typeId"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookLibraryClassyfyRecommendFragment.class, bundle));
        setTitleText("分类精选书籍推荐", false);
    }
}
