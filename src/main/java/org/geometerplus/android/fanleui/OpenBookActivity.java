/*
 * A routed screen that reads a book id and optional chapter, club, deskmate and subscription
 * values from its launching intent. It copies the non-empty optional values into a parameter map
 * and hands everything to BookReadingUtils.openBook. All the work happens in onCreate, and onPause
 * finishes the activity, so it closes as soon as anything covers it.
 */
package org.geometerplus.android.fanleui;

import android.os.Bundle;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * 打开书籍
 */
@Route(path = "/fbreader/activity/FBReader")
public class OpenBookActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_open_book);
        TransparentBarUtil.setStatusBar(this);
        // bookid is not filtered: it goes to openBook exactly as read from the intent, null if the
        // extra is missing.
        String bookid = getIntent().getStringExtra("bookid");
        String chapterId = getIntent().getStringExtra("chapterId");
        String clubid = getIntent().getStringExtra("clubId");
        String deskmateid = getIntent().getStringExtra("deskmateid");
        String subscribeType = getIntent().getStringExtra("subscribeType");

        // Extras that TextUtil.isEmpty reports as empty are left out of the map rather than stored
        // as empty values.
        Map<String,String> params = new HashMap<String,String>();
        if(!TextUtil.isEmpty(clubid)){
            params.put("clubId", clubid);
        }
        if(!TextUtil.isEmpty(deskmateid)){
            params.put("deskmateid", deskmateid);
        }
        if(!TextUtil.isEmpty(subscribeType)){
            params.put("subscribeType", subscribeType);
        }

        if(!TextUtil.isEmpty(chapterId)){
            params.put("chapterId", chapterId);
        }

        BookReadingUtils.openBook(OpenBookActivity.this,bookid,params);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause makes this a pass-through screen, so going back never returns to it.
        finish();
    }


}
