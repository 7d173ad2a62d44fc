/*
 * Connects the deskmate filter screen's title bar, four tag-flow groups, age range bar and age
 * labels to DeskMateSortActivity's fields. The cancel and confirm title buttons both feed one
 * onViewClick handler with the tapped view, so the activity must tell them apart by id. unbind
 * reverses everything: it nulls each field, detaches both listeners and refuses a second call.
 */
package com.dravitro.mochareader.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravitro.mochareader.widget.DoubleSlideSeekBar;
import com.dravitro.mochareader.widget.FixWidthTagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class DeskMateSortActivity_ViewBinding implements Unbinder {
  private DeskMateSortActivity target;

  /**
   * The two title views are held here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewTitleCancel;

  private View viewTitleEnsure;

  @UiThread
  public DeskMateSortActivity_ViewBinding(DeskMateSortActivity target) {
    // Uses the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskMateSortActivity_ViewBinding(final DeskMateSortActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout missing any of these ids stops binding with an error that
    // names the field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mDivideBottom = Utils.findRequiredViewAsType(source, R.id.divide_bottom, "field 'mDivideBottom'", View.class);
    target.mTitleSort = Utils.findRequiredViewAsType(source, R.id.title_sort, "field 'mTitleSort'", TextView.class);
    target.mFlClassify = Utils.findRequiredViewAsType(source, R.id.fl_classify, "field 'mFlClassify'", FixWidthTagFlowLayout.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", FixWidthTagFlowLayout.class);
    target.mFlSexFlag = Utils.findRequiredViewAsType(source, R.id.fl_sex_flag, "field 'mFlSexFlag'", FixWidthTagFlowLayout.class);
    target.mDsSeekBar = Utils.findRequiredViewAsType(source, R.id.ds_seek_bar, "field 'mDsSeekBar'", DoubleSlideSeekBar.class);
    target.mTvStartAge = Utils.findRequiredViewAsType(source, R.id.tv_start_age, "field 'mTvStartAge'", TextView.class);
    target.mTvEndAge = Utils.findRequiredViewAsType(source, R.id.tv_end_age, "field 'mTvEndAge'", TextView.class);
    target.mFlResidueTime = Utils.findRequiredViewAsType(source, R.id.fl_residue_time, "field 'mFlResidueTime'", FixWidthTagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.title_cancel, "field 'mTitleCancel' and method 'onViewClick'");
    target.mTitleCancel = Utils.castView(view, R.id.title_cancel, "field 'mTitleCancel'", TextView.class);
    viewTitleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view on lets onViewClick branch on its id; the confirm button below uses the
        // same path.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ensure, "field 'mTitleEnsure' and method 'onViewClick'");
    target.mTitleEnsure = Utils.castView(view, R.id.title_ensure, "field 'mTitleEnsure'", TextView.class);
    viewTitleEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskMateSortActivity target = this.target;
    // After the first unbind the target is null, so a second call throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.mDivideBottom = null;
    target.mTitleCancel = null;
    target.mTitleSort = null;
    target.mTitleEnsure = null;
    target.mFlClassify = null;
    target.mFlTag = null;
    target.mFlSexFlag = null;
    target.mDsSeekBar = null;
    target.mTvStartAge = null;
    target.mTvEndAge = null;
    target.mFlResidueTime = null;

    // Listeners are removed so these views no longer call into the activity once it is released.
    viewTitleCancel.setOnClickListener(null);
    viewTitleCancel = null;

    viewTitleEnsure.setOnClickListener(null);
    viewTitleEnsure = null;
  }
}
