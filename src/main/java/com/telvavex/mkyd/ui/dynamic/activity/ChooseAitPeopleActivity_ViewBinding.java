/*
 * Looks up the four views of ChooseAitPeopleActivity by id under a root view, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;

public class ChooseAitPeopleActivity_ViewBinding implements Unbinder {
  private ChooseAitPeopleActivity target;

  @UiThread
  public ChooseAitPeopleActivity_ViewBinding(ChooseAitPeopleActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAitPeopleActivity_ViewBinding(ChooseAitPeopleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easyRecyclerview = Utils.findRequiredViewAsType(source, R.id.easyRecyclerview, "field 'easyRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAitPeopleActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.easyRecyclerview = null;
  }
}
