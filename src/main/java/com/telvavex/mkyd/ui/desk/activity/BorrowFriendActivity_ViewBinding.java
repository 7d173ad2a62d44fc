/*
 * Connects BorrowFriendActivity's annotated fields and click methods to views in its layout, in
 * ButterKnife style. The constructor looks up each view by id and casts it into the target's
 * field. It also installs debouncing listeners that call buyMoreClick and borrowOutClick. unbind
 * reverses this, nulling the fields and detaching both listeners. Binding must happen after the
 * layout is set, since a required view that is absent makes the lookup fail.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BorrowFriendActivity_ViewBinding implements Unbinder {
    private BorrowFriendActivity target;

    @UiThread
    public BorrowFriendActivity_ViewBinding(BorrowFriendActivity target) {
        // Searches the whole window, starting from its decor view, for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowFriendActivity_ViewBinding(BorrowFriendActivity target, View source) {
        this.target = target;

        target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
        target.mTvHintWords = Utils.findRequiredViewAsType(source, R.id.tv_hint_words, "field 'mTvHintWords'", TextView.class);
        target.mEtBorrowMsg = Utils.findRequiredViewAsType(source, R.id.et_borrow_msg, "field 'mEtBorrowMsg'", EditText.class);
        target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
        // tv_buy_more is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and kept in view2 for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_buy_more, "field 'mTvBuyMore' and method 'buyMoreClick'");
        target.mTvBuyMore = Utils.castView(view, R.id.tv_buy_more, "field 'mTvBuyMore'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyMoreClick();
            }
        });
        target.mLlBuyMsg = Utils.findRequiredViewAsType(source, R.id.ll_buy_msg, "field 'mLlBuyMsg'", LinearLayout.class);
        // The borrow button has no field, so view3 is the only reference to it that unbind can use
        // to remove the listener.
        view3 = Utils.findRequiredView(source, R.id.btn_borrow_out, "method 'borrowOutClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.borrowOutClick();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowFriendActivity target = this.target;
        // A second unbind call fails here rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later call hit the check above.
        this.target = null;

        target.mIvCovering = null;
        target.mTvBookName = null;
        target.mTvAuthor = null;
        target.mTvBookDesc = null;
        target.mTvHintWords = null;
        target.mEtBorrowMsg = null;
        target.mTvHint1 = null;
        target.mTvBuyMore = null;
        target.mLlBuyMsg = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

    }

    /**
     * Kept apart from the target's fields so the listeners can still be removed after those fields
     * are nulled.
     */
    private View view2;
    private View view3;
}
