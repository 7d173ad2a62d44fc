/*
 * Reuses the paged post list of HotPostListActivity, replacing only its title and its query.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;

/**
 * 管理帖子: every post of the reading party "clubId", newest first; the leader manages a post
 * from its detail page.
 */
@Route(path = "/app/activity/manage_post")
public class ManagePostActivity extends HotPostListActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.manage_post_title);
    }

    /**
     * Type "2" lists the posts of one party.
     */
    @Override
    protected void queryPosts(String page, DefaultObserver observer) {
        // clubId is read from the intent on every page request, and the post id argument stays
        // null here.
        ApiUtils.queryClubPostList(thisActivity, page, getIntent().getStringExtra("clubId"), "2", null, null, null, observer);
    }
}
