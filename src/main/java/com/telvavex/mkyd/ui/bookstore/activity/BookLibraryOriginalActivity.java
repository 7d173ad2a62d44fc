/*
 * Shows BookLibraryTagFragment, built from the tagid intent extra, in the common container under
 * the title 原创. The layout is inflated before the fragment is placed into fragment_container, so
 * the container exists.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryTagFragment;

/**
 * 书库原创
 */
@Route(path = "/app/activity/bookLibraryOriginal")
public class BookLibraryOriginalActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container, container, true);
        replaceFragment(R.id.fragment_container, BookLibraryTagFragment.newInstance(getIntent().getStringExtra("tagid")));
        setTitleText("原创", false);
    }
}
