/*
 * Shows BookLibraryPersonalTailorFragment in the common container under the title 私人定制, and is
 * opened through its ARouter path. The headId, categoryid and typeId intent extras are copied into
 * the fragment's arguments under the same keys, and any missing extra is passed on as null.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryPersonalTailorFragment;

/**
 * 个人定制分类书籍推荐
 */
@Route(path = "/app/activity/bookLibraryPersonalTailor")
public class BookLibraryPersonalTailorActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated first so fragment_container exists when the fragment is placed into it.
        inflater.inflate(R.layout.layout_common_container, container, true);
        Bundle bundle = new Bundle();
        bundle.putString("headId", getIntent().getStringExtra("headId"));
        bundle.putString("categoryid", getIntent().getStringExtra("categoryid"));
        bundle.putString("typeId", getIntent().getStringExtra("typeId"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookLibraryPersonalTailorFragment.class, bundle));
        setTitleText("私人定制", false);
    }
}
