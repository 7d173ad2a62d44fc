/*
 * Wires both type-choice views of LoginTypeActivity to onBigTypeClick through debouncing click
 * listeners. It keeps references to those views so unbind can detach the listeners again.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class LoginTypeActivity_ViewBinding implements Unbinder {
  private LoginTypeActivity target;

  private View viewMakeFriend;

  private View viewReadBook;

  @UiThread
  public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_make_friend, "method 'onBigTypeClick'");
    viewMakeFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBigTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_book, "method 'onBigTypeClick'");
    viewReadBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBigTypeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewMakeFriend.setOnClickListener(null);
    viewMakeFriend = null;
    viewReadBook.setOnClickListener(null);
    viewReadBook = null;
  }
}
