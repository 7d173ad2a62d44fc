/*
 * Wires DeskMateProgressActivity's view fields and two click handlers to its layout, and undoes
 * that on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each id under source, casts it into the activity's field, and keeps
 * the tv_awaken_mate and btn_mate views so unbind can detach their listeners. unbind may run only
 * once: it clears every field it set and both listeners.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of DeskMateProgressActivity.
 */
public class DeskMateProgressActivity_ViewBinding implements Unbinder {
    private DeskMateProgressActivity target;
    /**
     * Kept only so unbind can remove the listeners; btn_mate has a click method but no field on
     * the activity.
     */
    private View viewTvAwakenMate;
    private View viewBtnMate;

    @UiThread
    public DeskMateProgressActivity_ViewBinding(DeskMateProgressActivity target) {
        // The decor view holds the whole window, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeskMateProgressActivity_ViewBinding(final DeskMateProgressActivity target, View source) {
        this.target = target;
        View view;
        // The required lookups fail with an error naming the field when the id is missing or the
        // view has another type, so the layout must contain every one of these ids.
        target.mElvMate = Utils.findRequiredViewAsType(source, R.id.elv_mate, "field 'mElvMate'", ExpandableListView.class);
        target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'mTvMineRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_awaken_mate, "field 'tv_awaken_mate' and method 'awakenMateClick'");
        target.tv_awaken_mate = Utils.castView(view, R.id.tv_awaken_mate, "field 'tv_awaken_mate'", TextView.class);
        viewTvAwakenMate = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls awakenMateClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.awakenMateClick();
            }
        });
        target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
        target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_mate, "method 'mateAwardClick'");
        viewBtnMate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mateAwardClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskMateProgressActivity target = this.target;
        // A second call throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mElvMate = null;
        target.mIvCovering = null;
        target.mTvAuthor = null;
        target.mTvBookName = null;
        target.mTvMineRank = null;
        target.tv_awaken_mate = null;
        target.mTvSleep = null;
        target.mTvBookDesc = null;
        target.mTitleBar = null;
        // Clearing the listeners drops their references to the activity, so these views no longer
        // hold it after unbind.
        viewTvAwakenMate.setOnClickListener(null);
        viewTvAwakenMate = null;
        viewBtnMate.setOnClickListener(null);
        viewBtnMate = null;
    }
}
