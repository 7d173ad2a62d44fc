/*
 * Binds ClubLotteryCreateActivity's layout views into the activity's fields and sends clicks on
 * the time row and the finish text to the activity's onViewClicked. Each id must exist under the
 * source view with the expected type, or the constructor throws. The two clickable views are kept
 * here so that unbind can detach their listeners after it nulls the activity's fields. unbind can
 * run once only.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class ClubLotteryCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it and throws if it is already null.
   */
  private ClubLotteryCreateActivity target;

  /**
   * The same view as target.llTime, kept so its listener can still be removed after the activity
   * field is set to null.
   */
  private View llTimeView;

  private View tFinishView;

  @UiThread
  public ClubLotteryCreateActivity_ViewBinding(ClubLotteryCreateActivity target) {
    // Looks up ids in the window's decor view, which holds content only after the activity has set
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubLotteryCreateActivity_ViewBinding(final ClubLotteryCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tTime'", TextView.class);
    // findRequiredView and castView are used instead of the one-step lookup because the raw view
    // is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The time row and the finish button share onViewClicked, so the activity branches on the
        // clicked view.
        target.onViewClicked(p0);
      }
    });
    target.cbFriendHelp = Utils.findRequiredViewAsType(source, R.id.cb_friend_help, "field 'cbFriendHelp'", CheckBox.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.t_finish, "field 'tFinish' and method 'onViewClicked'");
    target.tFinish = Utils.castView(view, R.id.t_finish, "field 'tFinish'", TextView.class);
    tFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings follow; these views get no listener from this class.
    target.tDescNum = Utils.findRequiredViewAsType(source, R.id.t_desc_num, "field 'tDescNum'", ShowNumTextView.class);
    target.etRecom = Utils.findRequiredViewAsType(source, R.id.etRecom, "field 'etRecom'", EditText.class);
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cbSync, "field 'cbSync'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubLotteryCreateActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llRoot = null;
    target.recyclerView = null;
    target.tTime = null;
    target.llTime = null;
    target.cbFriendHelp = null;
    target.etDescription = null;
    target.tFinish = null;
    target.tDescNum = null;
    target.etRecom = null;
    target.cbSync = null;

    // Detaching both listeners ends callbacks into the activity after unbinding.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    tFinishView.setOnClickListener(null);
    tFinishView = null;
  }
}
