/*
 * Finds each form view of ClubVoteCreateActivity under a root view and stores it in the activity's
 * matching field. By default the root is the window's decor view, so the binding has to be created
 * after setContentView. A missing id, or a view of the wrong type, throws while binding. unbind()
 * may run once.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.dravitro.baselibrary.widget.TitleBarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

/**
 * Binds the thirteen fields by id. There are no click handlers, so unbind() only clears fields.
 */
public class ClubVoteCreateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). Null marks the bindings as cleared.
     */
    private ClubVoteCreateActivity target;

    @UiThread
    public ClubVoteCreateActivity_ViewBinding(ClubVoteCreateActivity target) {
        // Passing the decor view lets every id in the activity's layout be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClubVoteCreateActivity_ViewBinding(final ClubVoteCreateActivity target, View source) {
        this.target = target;

        // The quoted field names appear only in the exception thrown when a lookup fails.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.etVoteTitle = Utils.findRequiredViewAsType(source, R.id.et_vote_title, "field 'etVoteTitle'", EditText.class);
        target.etOption1 = Utils.findRequiredViewAsType(source, R.id.et_option1, "field 'etOption1'", EditText.class);
        target.etOption2 = Utils.findRequiredViewAsType(source, R.id.et_option2, "field 'etOption2'", EditText.class);
        target.etOption3 = Utils.findRequiredViewAsType(source, R.id.et_option3, "field 'etOption3'", EditText.class);
        target.etOption4 = Utils.findRequiredViewAsType(source, R.id.et_option4, "field 'etOption4'", EditText.class);
        target.etOption5 = Utils.findRequiredViewAsType(source, R.id.et_option5, "field 'etOption5'", EditText.class);
        target.etOption6 = Utils.findRequiredViewAsType(source, R.id.et_option6, "field 'etOption6'", EditText.class);
        target.rgChoice = Utils.findRequiredViewAsType(source, R.id.rg_choice, "field 'rgChoice'", RadioGroup.class);
        target.etValidDays = Utils.findRequiredViewAsType(source, R.id.et_valid_days, "field 'etValidDays'", EditText.class);
        target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
        target.cbSync = Utils.findRequiredViewAsType(source, R.id.cbSync, "field 'cbSync'", CheckBox.class);
        target.etRecom = Utils.findRequiredViewAsType(source, R.id.etRecom, "field 'etRecom'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClubVoteCreateActivity target = this.target;
        // A second unbind() throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a later call fails at the check above.
        this.target = null;

        target.titleBar = null;
        target.etVoteTitle = null;
        target.etOption1 = null;
        target.etOption2 = null;
        target.etOption3 = null;
        target.etOption4 = null;
        target.etOption5 = null;
        target.etOption6 = null;
        target.rgChoice = null;
        target.etValidDays = null;
        target.cbAnonymous = null;
        target.cbSync = null;
        target.etRecom = null;
    }
}
