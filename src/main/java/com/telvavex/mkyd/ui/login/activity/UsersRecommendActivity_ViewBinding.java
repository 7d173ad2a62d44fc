/*
 * Binds UsersRecommendActivity's view fields: the constructor looks up each id under the source
 * view, checks the view has the expected type and assigns it to the matching field. unbind sets
 * those fields to null again. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set. unbind works once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.telvavex.mkyd.R;

public class UsersRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private UsersRecommendActivity target;

  @UiThread
  public UsersRecommendActivity_ViewBinding(UsersRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersRecommendActivity_ViewBinding(UsersRecommendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name only labels that error.
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mRvRead = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mRvRead'", RecyclerView.class);
    target.mRvPopularity = Utils.findRequiredViewAsType(source, R.id.rv_popularity, "field 'mRvPopularity'", RecyclerView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", TextView.class);
    target.btn_ignore = Utils.findRequiredViewAsType(source, R.id.btn_ignore, "field 'btn_ignore'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", CenterOverStrikingTextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", CenterOverStrikingTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    target.mTvRead = null;
    target.mRvRead = null;
    target.mRvPopularity = null;
    target.mBtnIn = null;
    target.btn_ignore = null;
    target.ll_root = null;
    target.ll_bottom = null;
    target.tv_book = null;
    target.tv_user = null;
    target.nestedScrollView = null;
  }
}
