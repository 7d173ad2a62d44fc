/*
 * Routed container activity that hosts one BookBestSellFragment and picks its title by a type
 * string from the launching intent. Only the type, headId, categoryid and typeId extras are copied
 * into a fresh bundle for the fragment, so no other extras reach it. The weekly, history and
 * latest-free types get a fixed title here. The remaining types keep whatever title arrives later
 * through the single-argument setTitleText override.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookBestSellFragment;

/**
 * 经典书库 -- 精选版块 人气爆款 推荐热卖 Top100
 * 精选版块 -- 新书热评 精品佳作 VIP大作 免费书籍
 */
@Route(path = "/app/activity/BookLibraryBestSell")
public class BookBestSellActivity extends BaseContainerActivity {
    // 本周排行榜
    public static final String TYPE_WEEKLY = "type_weekly";
    // 历史排行
    public static final String TYPE_HISTORY = "type_history";
    // 人气爆款
    public static final String TYPE_CAREFUL_CHOSEN_BEST_HOT = "type_careful_chosen_best_hot";
    // 近期新增免费
    public static final String TYPE_LATEST_FREE = "type_latest_free";
    // 推荐热卖top100
    public static final String TYPE_RECOMMEND_BEST_SELL_TOP100 = "type_recommend_best_sell_top100";
    //新书热评
    public static final String TYPE_NEW_BOOK_BEST = "type_new_book_best";
    //VIP大作
    public static final String TYPE_VIP_BOOK = "type_vip_book";
    //免费书籍
    public static final String TYPE_FREE_BOOK_BEST = "type_free_book_best";

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.layout_common_container, viewGroup, true);

        // The type extra is required, since switching on a null string throws NullPointerException
        // after the fragment has already been placed.
        String type = getIntent().getStringExtra("type");
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("headId", getIntent().getStringExtra("headId"));
        bundle.putString("categoryid", getIntent().getStringExtra("categoryid"));
        bundle.putString("typeId", getIntent().getStringExtra("typeId"));
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(BookBestSellFragment.class, bundle));
        switch (type) {
            case TYPE_WEEKLY:
                setTitleText("\u672c\u5468 Top100 \u7545\u9500\u699c\u5355", false);
                break;
            case TYPE_HISTORY:
                setTitleText("\u5386\u53f2 Top100 \u7545\u9500\u699c\u5355", false);
                break;
            case TYPE_CAREFUL_CHOSEN_BEST_HOT:
                break;
            case TYPE_LATEST_FREE:
                setTitleText("\u8fd1\u671f\u65b0\u589e\u514d\u8d39\u4e66\u7c4d", false);
                break;
            case TYPE_RECOMMEND_BEST_SELL_TOP100:
                break;
            case TYPE_NEW_BOOK_BEST:
                break;
            case TYPE_VIP_BOOK:
                break;
            case TYPE_FREE_BOOK_BEST:
                break;
        }

    }

    /**
     * Null or empty titles are ignored, so the current title stays in place. Non-empty titles go
     * to the two-argument form with false.
     */
    @Override
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title, false);
        }
    }
}
