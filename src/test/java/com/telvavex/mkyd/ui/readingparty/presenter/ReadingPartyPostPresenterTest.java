/*
 * Checks that ReadingPartyPostPresenter.getLocalPostData, when the Room database holds no draft of
 * the requested type, stores a new one and passes it to the view with the type "load_success". The
 * anonymous view only records what setLocalPostData receives. The test then polls until that
 * arrives and finally reads the row back through AppDatabase to prove it was stored.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.telvavex.mkyd.ui.readingparty.view.CreateReadingPartyPostView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadingPartyPostPresenterTest {
    /**
     * The presenter's constructor takes an RxAppCompatActivity, and this empty subclass lets
     * Robolectric build one.
     */
    public static class Host extends RxAppCompatActivity { }

    /**
     * Filled by the view's setLocalPostData; delivered stays null until the presenter answers, and
     * that is what ends the wait loop below.
     */
    private LocalPostData delivered;
    private String deliveredType;

    /** With no draft of the kind yet, an empty one is stored and handed to the view. */
    @Test
    public void missingDraftIsCreatedAndDelivered() throws Exception {
        // get() returns the activity without running onCreate or any later lifecycle step.
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).get();
        new ReadingPartyPostPresenter(activity, new CreateReadingPartyPostView() {
            public void setCreateReadingPartyPostResult(boolean success, String msg) { }
            public void setLocalPostData(LocalPostData data, String type) { delivered = data; deliveredType = type; }
            public void showLoading() { }
            public void hideLoading() { }
            public void success() { }
            public void fail() { }
        }).getLocalPostData("postNew");
        // Waits at most 200 rounds of 10 ms, about two seconds, and drains the main looper each
        // round so work posted to the main thread runs; if nothing arrives, the first assertion
        // fails on a null type.
        for (int i = 0; i < 200 && delivered == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("load_success", deliveredType);
        assertEquals("postNew", delivered.getPostType());
        // Reads the row straight from the DAO with blockingGet, proving the draft was saved and
        // not only handed to the view.
        assertEquals("postNew", AppDatabase.getInstance(activity).localPostDao().queryLocalPostData("postNew").blockingGet().getPostType());
    }
}
