/*
 * Binds the pager and the two turn arrows of BookFolderCoverFragment by id when constructed, with
 * no click handlers, and nulls them in unbind, which throws if it runs a second time.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.ProhibitViewPager;
import com.telvavex.mkyd.R;

public class BookFolderCoverFragment_ViewBinding implements Unbinder {
  private BookFolderCoverFragment target;

  @UiThread
  public BookFolderCoverFragment_ViewBinding(BookFolderCoverFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ProhibitViewPager.class);
    target.mLeftTurnIv = Utils.findRequiredViewAsType(source, R.id.iv_turn_left, "field 'mLeftTurnIv'", ImageView.class);
    target.mRightTurnIv = Utils.findRequiredViewAsType(source, R.id.iv_turn_right, "field 'mRightTurnIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFolderCoverFragment target = this.target;
    // target was copied and is about to be cleared, so a repeated unbind stops here before
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLeftTurnIv = null;
    target.mRightTurnIv = null;
  }
}
