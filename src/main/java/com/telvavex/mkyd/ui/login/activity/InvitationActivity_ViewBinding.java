/*
 * Finds InvitationActivity's image, code input and button by id and stores them in the activity's
 * fields. Clicks on the button are forwarded to onViewClicked with the clicked view. The binding
 * keeps the button view so unbind can null the fields and remove that listener. A second unbind
 * throws.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class InvitationActivity_ViewBinding implements Unbinder
{
    private InvitationActivity target;

    private View btnJumpView;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target)
    {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source)
    {
        this.target = target;

        View view;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mEtInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'mEtInvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
        target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
        // Kept so unbind can detach the listener after the target's field for the button has been
        // cleared.
        btnJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // Passes the clicked view through, since onViewClicked switches on its id.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        InvitationActivity target = this.target;
        // Nulling target below makes this check reject repeated unbind calls.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mImageView = null;
        target.mEtInvitation = null;
        target.mBtnJump = null;

        btnJumpView.setOnClickListener(null);
        btnJumpView = null;
    }
}
