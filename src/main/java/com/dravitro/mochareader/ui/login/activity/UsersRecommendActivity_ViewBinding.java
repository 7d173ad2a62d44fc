/*
 * Binds the five view fields of UsersRecommendActivity to their layout ids and releases them on
 * unbind.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class UsersRecommendActivity_ViewBinding implements Unbinder {
  private UsersRecommendActivity target;

  @UiThread
  public UsersRecommendActivity_ViewBinding(UsersRecommendActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersRecommendActivity_ViewBinding(UsersRecommendActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; if the view is absent
    // it throws, naming the quoted field in the message.
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mRvRead = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mRvRead'", RecyclerView.class);
    target.mRvPopularity = Utils.findRequiredViewAsType(source, R.id.rv_popularity, "field 'mRvPopularity'", RecyclerView.class);
    target.mRvAlive = Utils.findRequiredViewAsType(source, R.id.rv_alive, "field 'mRvAlive'", RecyclerView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersRecommendActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRead = null;
    target.mRvRead = null;
    target.mRvPopularity = null;
    target.mRvAlive = null;
    target.mBtnIn = null;
  }
}
