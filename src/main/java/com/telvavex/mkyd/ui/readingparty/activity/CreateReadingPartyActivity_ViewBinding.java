/*
 * Looks up the views of the CreateReadingPartyActivity layout by id, assigns them to the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor binds
 * against the activity window's decor view, while the two-argument one accepts any root view. No
 * click listeners are set, so unbind only has to null the fields.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of CreateReadingPartyActivity.
 */
public class CreateReadingPartyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. It is set to null by unbind, which marks the binding as
     * cleared.
     */
    private CreateReadingPartyActivity target;

    @UiThread
    public CreateReadingPartyActivity_ViewBinding(CreateReadingPartyActivity target) {
        // The decor view is the window's root, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateReadingPartyActivity_ViewBinding(final CreateReadingPartyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field in the message, when the id is missing
        // or the view has another type. Every one of these views must therefore exist in the
        // layout with the type shown.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.bannerRecyclerView, "field 'bannerRecyclerView'", RecyclerView.class);
        target.rlSelectType = Utils.findRequiredViewAsType(source, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tNum = Utils.findRequiredViewAsType(source, R.id.t_num, "field 'tNum'", TextView.class);
        target.tClubType = Utils.findRequiredViewAsType(source, R.id.t_club_type, "field 'tClubType'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.mTagsEditText = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'mTagsEditText'", EditText.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateReadingPartyActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views once the binding is no
        // longer needed.
        target.recyclerView = null;
        target.bannerRecyclerView = null;
        target.rlSelectType = null;
        target.etTitle = null;
        target.etContent = null;
        target.tNum = null;
        target.tClubType = null;
        target.scrollview = null;
        target.mTagsEditText = null;
        target.llRoot = null;
        target.llContent = null;
    }
}
