/*
 * Registered under an ARouter path, this screen copies book details from the intent into a bundle
 * for BookDynamicFragment and shows it in the common container. Several keys are renamed along the
 * way: bookid becomes typeId, coverImg becomes coverimg, book_desc becomes desc and book_subscribe
 * becomes subscribe.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.fragment.BookDynamicFragment;

/**
 * @desc: 相关评论
 */
@Route(path = "/app/activity/bookDetailDynamic")
public class BookDetailDynamicActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_common_container, parent, true);

        Bundle bundle = new Bundle();
        // The fragment reads the id as "typeId", not "bookid", so the two key names must stay as
        // written.
        bundle.putString("typeId", getIntent().getStringExtra("bookid"));
        bundle.putString("bookName", getIntent().getStringExtra("bookName"));
        bundle.putString("author", getIntent().getStringExtra("author"));
        bundle.putString("coverimg", getIntent().getStringExtra("coverImg"));

        bundle.putString("desc", getIntent().getStringExtra("book_desc"));
        // A missing subscribe extra reaches the fragment as 0.
        bundle.putInt("subscribe", getIntent().getIntExtra("book_subscribe",0));

        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookDynamicFragment.class, bundle));

        setTitleText("相关评论", false);
    }
}
