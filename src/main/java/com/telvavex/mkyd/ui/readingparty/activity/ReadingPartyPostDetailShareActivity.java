/*
 * Opens the share page of a reading party post by starting this subclass of the dynamic share
 * page. It packs the post, its id, the list tag and the list position into the launch intent under
 * the extra keys "data", "dynamicId", "dynamicType" and "position".
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;

import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;

/**
 * The share page of a reading party post. A post is a dynamic of the post kind, so the page is
 * the dynamic share page opened with the post's id.
 */
public class ReadingPartyPostDetailShareActivity extends DynamicDetailShareActivity {

    /**
     * post may be null; the page then loads the post by its id.
     */
    public static void startActivity(Activity context, String postId, DynamicDetailResponse.DynamicInfoEntity post, String listTag, int position) {
        Intent intent = new Intent(context, ReadingPartyPostDetailShareActivity.class);
        intent.putExtra("data", post);
        intent.putExtra("dynamicId", postId);
        // The list tag is stored under the key named dynamicType, so whatever reads the intent
        // gets the caller's tag there and not a post kind.
        intent.putExtra("dynamicType", listTag);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
