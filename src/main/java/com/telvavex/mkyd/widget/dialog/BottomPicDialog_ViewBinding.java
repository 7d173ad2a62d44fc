/*
 * Finds BottomPicDialog's three option views in the given source view and routes each one's click
 * to target.picViewClick through ButterKnife's debouncing listener, so a rapid second tap does not
 * call it twice. findRequiredView throws at bind time if a view is missing, so the layout must
 * contain all three ids.
 */
package com.telvavex.mkyd.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

/**
 * Wires BottomPicDialog's three options to picViewClick. unbind() removes the listeners and may run
 * only once per binding.
 */
public class BottomPicDialog_ViewBinding implements Unbinder {
  private BottomPicDialog target;

  private View selectView;
  private View photoView;
  private View cancelView;

  @UiThread
  public BottomPicDialog_ViewBinding(final BottomPicDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'picViewClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'picViewClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'picViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared so the views no longer call into the dialog, and the fields are nulled
    // so this binding drops its view references.
    selectView.setOnClickListener(null);
    selectView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
