/*
 * Routed container activity that hosts a BookClassifyListFragment, passing on typeId, tags,
 * fromType, fromTag and bookFlag from its intent. It retitles itself when a
 * BookClassifyListTitleEvent arrives over EventBus. It registers with the default EventBus when
 * its view is created and unregisters in onDestroy.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookstore.BookClassifyListTitleEvent;
import com.telvavex.mkyd.ui.bookstore.fragment.BookClassifyListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经典书库里分类详情标签
 */
@Route(path = "/app/activity/BookClassifyList")
public class BookClassifyListActivity extends BaseContainerActivity {

    /**
     * Only typeId and bookFlag are set here, so screens opened this way start with no typeName
     * title and pass null for tags, fromType and fromTag.
     */
    public static void startActivity(Context context, String typeId, String bookFlag) {
        Intent intent = new Intent(context, BookClassifyListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("bookFlag",bookFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_book_classify_list, viewGroup, true);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleBarLayout.setSubTitleSize(12f);
        mTitleBarLayout.setSubTitleColor(getResources().getColor(R.color.color_text2));

        // An empty typeName keeps the default title until a title event arrives.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("typeName"))) {
            setTitleText(getIntent().getStringExtra("typeName"), false);
        }
        Bundle bundle = new Bundle();
        bundle.putString("typeId", getIntent().getStringExtra("typeId"));
        bundle.putString("tags", getIntent().getStringExtra("tags"));
        bundle.putString("fromType", getIntent().getStringExtra("fromType"));
        bundle.putString("fromTag", getIntent().getStringExtra("fromTag"));
        bundle.putString("bookFlag", getIntent().getStringExtra("bookFlag"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookClassifyListFragment.class, bundle));
    }

    /**
     * Delivered on the main thread. A null event or an empty name sets an empty title instead of
     * keeping the old one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(BookClassifyListTitleEvent event) {
        String title = (event == null || TextUtils.isEmpty(event.getTitleName())) ? "" : event.getTitleName();
        setTitleText(title, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreateView; without it EventBus would
        // keep referencing this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
