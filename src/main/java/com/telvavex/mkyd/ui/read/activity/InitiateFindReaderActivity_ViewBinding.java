/*
 * Connects the find-reader screen's views to the activity's fields and wires its five actions:
 * refresh, search, back, help and a long press on the talk button. The constructor needs the
 * layout in place, since every view is required. unbind clears fields and listeners in one pass
 * and throws if it is called again.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.AudioRecordButton;
import com.telvavex.mkyd.widget.TitleView;

/**
 * Binds the views and click targets of InitiateFindReaderActivity.
 */
public class InitiateFindReaderActivity_ViewBinding implements Unbinder {
    private InitiateFindReaderActivity target;
    /**
     * These five fields keep the views that carry listeners, so unbind can still reach them after
     * the activity's fields are cleared; two of them have no field in the activity at all.
     */
    private View viewInitiateFindReaderLlRefresh;
    private View viewInitiateFindReaderLlSearch;
    private View viewInitiateFindReaderTvTalk;
    private View viewTitleLeftBack;
    private View viewTitleRight;

    @UiThread
    public InitiateFindReaderActivity_ViewBinding(InitiateFindReaderActivity target) {
        // Searches from the decor view, which holds the activity's whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateFindReaderActivity_ViewBinding(final InitiateFindReaderActivity target, View source) {
        this.target = target;
        View view;
        // Throws when the id is absent from the layout or the view is not a RecyclerView, and
        // names the field in the message.
        target.recyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'recyclerviewHot'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_title_bar, "field 'mTitleBar'", TitleView.class);
        target.mRvHotBook = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_rv_hot_book, "field 'mRvHotBook'", RecyclerView.class);
        target.llHotBook = Utils.findRequiredViewAsType(source, R.id.ll_hot_book, "field 'llHotBook'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.initiate_find_reader_ll_refresh, "field 'mLlRefresh' and method 'refreshContent'");
        target.mLlRefresh = Utils.castView(view, R.id.initiate_find_reader_ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
        viewInitiateFindReaderLlRefresh = view;
        // Taps close together reach refreshContent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshContent();
            }
        });
        view = Utils.findRequiredView(source, R.id.initiate_find_reader_tv_talk, "field 'mBtnRecord' and method 'talkLongClick'");
        target.mBtnRecord = Utils.castView(view, R.id.initiate_find_reader_tv_talk, "field 'mBtnRecord'", AudioRecordButton.class);
        viewInitiateFindReaderTvTalk = view;
        // The long press goes straight to talkLongClick, and its return value tells Android
        // whether the press was consumed; true keeps a click from following it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.talkLongClick();
            }
        });
        target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_iv_book_cover, "field 'mIvBookCover'", ImageView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_tv_book_author, "field 'mTvBookAuthor'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_content, "field 'mContent'", TextView.class);
        target.mCtrDetail = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_ctr_detail, "field 'mCtrDetail'", ConstraintLayout.class);
        target.mLlHotBook = Utils.findRequiredViewAsType(source, R.id.initiate_find_reader_ll_hot_book, "field 'mLlHotBook'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.initiate_find_reader_ll_search, "field 'mLlSearch' and method 'goSearch'");
        target.mLlSearch = Utils.castView(view, R.id.initiate_find_reader_ll_search, "field 'mLlSearch'", LinearLayout.class);
        viewInitiateFindReaderLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        // The back and help targets are only found and given listeners; the activity keeps no
        // reference to either view.
        view = Utils.findRequiredView(source, R.id.title_left_back, "method 'backClick'");
        viewTitleLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        // Kept only in viewTitleRight, which unbind uses to detach onHelpClick.
        view = Utils.findRequiredView(source, R.id.title_right, "method 'onHelpClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitiateFindReaderActivity target = this.target;
        // Clearing twice is refused with an exception, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before anything else, so any later call fails the check above.
        this.target = null;
        target.recyclerviewHot = null;
        target.mTitleBar = null;
        target.mRvHotBook = null;
        target.llHotBook = null;
        target.mLlRefresh = null;
        target.mBtnRecord = null;
        target.mIvBookCover = null;
        target.mTvBookName = null;
        target.mTvBookAuthor = null;
        target.mContent = null;
        target.mCtrDetail = null;
        target.mLlHotBook = null;
        target.mLlSearch = null;
        viewInitiateFindReaderLlRefresh.setOnClickListener(null);
        viewInitiateFindReaderLlRefresh = null;
        viewInitiateFindReaderLlSearch.setOnClickListener(null);
        viewInitiateFindReaderLlSearch = null;
        // The talk button got a long-click listener, not a click listener, so that is the one
        // removed here.
        viewInitiateFindReaderTvTalk.setOnLongClickListener(null);
        viewInitiateFindReaderTvTalk = null;
        viewTitleLeftBack.setOnClickListener(null);
        viewTitleLeftBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
