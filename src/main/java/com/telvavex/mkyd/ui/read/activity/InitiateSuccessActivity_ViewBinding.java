/*
 * Binds InitiateSuccessActivity's views: the book's cover, name, author and signature, a head
 * image and a name, plus two taps, one for adding a mate and one for going back. The constructor
 * fills the fields from the given root, and unbind empties them; unbind may be called once.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click targets of InitiateSuccessActivity.
 */
public class InitiateSuccessActivity_ViewBinding implements Unbinder {
    private InitiateSuccessActivity target;
    private View viewRlInitiate;
    private View viewTitleLeftBack;

    @UiThread
    public InitiateSuccessActivity_ViewBinding(InitiateSuccessActivity target) {
        // The decor view is the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateSuccessActivity_ViewBinding(final InitiateSuccessActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that message.
        target.mTitleInvite = Utils.findRequiredViewAsType(source, R.id.title_invite, "field 'mTitleInvite'", TitleView.class);
        target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        // Typed as CircleImageView, so the layout must use that class for civ_initiate_head or the
        // lookup throws.
        target.mCivInitiateHead = Utils.findRequiredViewAsType(source, R.id.civ_initiate_head, "field 'mCivInitiateHead'", CircleImageView.class);
        target.mTvInitiateName = Utils.findRequiredViewAsType(source, R.id.tv_initiate_name, "field 'mTvInitiateName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_initiate, "field 'mRlInitiate' and method 'onAddMateClick'");
        target.mRlInitiate = Utils.castView(view, R.id.rl_initiate, "field 'mRlInitiate'", RelativeLayout.class);
        // Saved apart from the activity's field so unbind can still remove its listener after that
        // field is nulled.
        viewRlInitiate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddMateClick();
            }
        });
        // Only the listener is bound here; the activity has no field for the back view.
        view = Utils.findRequiredView(source, R.id.title_left_back, "method 'backClick'");
        viewTitleLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitiateSuccessActivity target = this.target;
        // A second unbind throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleInvite = null;
        target.mIvCovering = null;
        target.mTvBookName = null;
        target.mTvAuthor = null;
        target.mTvSignature = null;
        target.mCivInitiateHead = null;
        target.mTvInitiateName = null;
        target.mRlInitiate = null;
        // Detaching the listeners releases the anonymous classes, which hold the activity.
        viewRlInitiate.setOnClickListener(null);
        viewRlInitiate = null;
        viewTitleLeftBack.setOnClickListener(null);
        viewTitleLeftBack = null;
    }
}
