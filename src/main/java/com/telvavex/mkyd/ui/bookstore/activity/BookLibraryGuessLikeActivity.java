/*
 * Shows BookLibraryGuessLikeFragment in the common container under the title 猜你喜欢, and is opened
 * through its ARouter path. The tagid, bookid, bookName and author intent extras are copied
 * unchanged into the fragment's arguments, with null for any missing extra.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryGuessLikeFragment;

@Route(path = "/app/activity/bookLibraryGuessLike")
public class BookLibraryGuessLikeActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated first so fragment_container exists for replaceFragment.
        inflater.inflate(R.layout.layout_common_container, container, true);
        Bundle bundle = new Bundle();
        bundle.putString("tagid", getIntent().getStringExtra("tagid"));
        bundle.putString("bookid", getIntent().getStringExtra("bookid"));
        bundle.putString("bookName", getIntent().getStringExtra("bookName"));
        bundle.putString("author", getIntent().getStringExtra("author"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookLibraryGuessLikeFragment.class, bundle));
        setTitleText("猜你喜欢", false);
    }
}
