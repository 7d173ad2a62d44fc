/*
 * Connects MyAboutFragment2's annotated fields and its onClick method to views in an inflated
 * layout, and undoes that connection on request. The constructor looks up every view by id and
 * fails if one is missing or has the wrong type. It stores each view in the fragment field and,
 * for the six clickable rows, installs a debouncing listener that forwards to target.onClick.
 * Those six views are also kept here so that unbind can remove their listeners after it has nulled
 * the fragment's fields. The fragment creates this through ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class MyAboutFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a null value is how a repeated unbind is detected.
   */
  private MyAboutFragment2 target;

  /**
   * Own references to the clickable rows, needed because unbind clears the matching fragment
   * fields before it removes the listeners.
   */
  private View notificationView;
  private View balanceView;
  private View incomeView;
  private View inviteView;
  private View collectionView;
  private View messageView;

  @UiThread
  public MyAboutFragment2_ViewBinding(final MyAboutFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable row, so the same view object goes into the field, the saved
    // reference and the listener.
    View view;
    // The quoted description only feeds the error message thrown when the id is missing or the
    // view has another type.
    target.imgNewLike = Utils.findRequiredViewAsType(source, R.id.img_new_like, "field 'imgNewLike'", ImageView.class);
    target.tNewLike = Utils.findRequiredViewAsType(source, R.id.t_new_like, "field 'tNewLike'", TextView.class);
    target.imgNewComment = Utils.findRequiredViewAsType(source, R.id.img_new_comment, "field 'imgNewComment'", ImageView.class);
    target.tNewComment = Utils.findRequiredViewAsType(source, R.id.t_new_comment, "field 'tNewComment'", TextView.class);
    target.imgNewFans = Utils.findRequiredViewAsType(source, R.id.img_new_fans, "field 'imgNewFans'", ImageView.class);
    target.tNewFans = Utils.findRequiredViewAsType(source, R.id.t_new_fans, "field 'tNewFans'", TextView.class);
    target.imgNewPayCoffee = Utils.findRequiredViewAsType(source, R.id.img_new_pay_coffee, "field 'imgNewPayCoffee'", ImageView.class);
    target.tNewPayCoffee = Utils.findRequiredViewAsType(source, R.id.t_new_pay_coffee, "field 'tNewPayCoffee'", TextView.class);
    target.imgNewVote = Utils.findRequiredViewAsType(source, R.id.img_new_vote, "field 'imgNewVote'", ImageView.class);
    target.tNewVote = Utils.findRequiredViewAsType(source, R.id.t_new_vote, "field 'tNewVote'", TextView.class);
    // Found as a plain View first; castView then checks that it is a LinearLayout and names the
    // field if it is not.
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'llNotification' and method 'onClick'");
    target.llNotification = Utils.castView(view, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    notificationView = view;
    // DebouncingOnClickListener drops clicks on bound views that arrive before the previous click
    // has been handled, so rapid taps do not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onClick'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onClick'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // viewPoint is declared as a plain View, so no cast is needed.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tMyBalance = Utils.findRequiredViewAsType(source, R.id.t_my_balance, "field 'tMyBalance'", TextView.class);
    target.tMyIncome = Utils.findRequiredViewAsType(source, R.id.t_my_income, "field 'tMyIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second call finds null and throws
    // instead of touching the views again.
    MyAboutFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references when the view is destroyed,
    // and makes its null checks see an unbound state.
    target.imgNewLike = null;
    target.tNewLike = null;
    target.imgNewComment = null;
    target.tNewComment = null;
    target.imgNewFans = null;
    target.tNewFans = null;
    target.imgNewPayCoffee = null;
    target.tNewPayCoffee = null;
    target.imgNewVote = null;
    target.tNewVote = null;
    target.llNotification = null;
    target.llBalance = null;
    target.llIncome = null;
    target.llInvite = null;
    target.llCollection = null;
    target.viewPoint = null;
    target.llMessage = null;
    target.tMyBalance = null;
    target.tMyIncome = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment through target.
    notificationView.setOnClickListener(null);
    notificationView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
