/*
 * Shows BookLibraryRecGuessLikeFragment in the common container under the title 猜你喜欢, the same
 * title BookLibraryGuessLikeActivity uses. Unlike that screen, it forwards the headId, categoryid
 * and typeId intent extras, not book details, into the fragment's arguments, with null for any
 * missing extra.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryRecGuessLikeFragment;

@Route(path = "/app/activity/bookLibraryRecGuessLike")
public class BookLibraryRecGuessLikeActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated first so fragment_container exists for replaceFragment.
        inflater.inflate(R.layout.layout_common_container, container, true);
        Bundle bundle = new Bundle();
        bundle.putString("headId", getIntent().getStringExtra("headId"));
        bundle.putString("categoryid", getIntent().getStringExtra("categoryid"));
        bundle.putString("typeId", getIntent().getStringExtra("typeId"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookLibraryRecGuessLikeFragment.class, bundle));
        setTitleText("猜你喜欢", false);
    }
}
