/*
 * Binds BeanShopDetailActivity's view fields by id and wires the exchange button's click to
 * onViewClicked, and unbind undoes both. The one-argument constructor uses the window's decor view
 * as the lookup root. The two-argument constructor finds each required view with its expected type
 * and keeps the button so unbind can detach its listener. unbind clears every field and may run
 * only once; a second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;

public class BeanShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and the null value marks that the
   * bindings are already cleared.
   */
  private BeanShopDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the exchange button.
   */
  private View exchangeView;

  @UiThread
  public BeanShopDetailActivity_ViewBinding(BeanShopDetailActivity target) {
    // Lookups start from the whole decor view, so they succeed only after the activity's layout
    // has been set. Each lookup is required, so a missing id fails the binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanShopDetailActivity_ViewBinding(final BeanShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", QMUIFrameLayout.class);
    target.img_covering = Utils.findRequiredViewAsType(source, R.id.img_covering, "field 'img_covering'", BookImageView.class);
    target.frame_container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'tvCoins'", BoldTypeFaceNumberTextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvOriPrice = Utils.findRequiredViewAsType(source, R.id.tvOriPrice, "field 'tvOriPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CenterOverStrikingTextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tvExchangeTime, "field 'tvExchangeTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPayCoins = Utils.findRequiredViewAsType(source, R.id.tvPayCoins, "field 'tvPayCoins'", BoldTypeFaceNumberTextView.class);
    // The button is found as a plain View first. That one reference is then cast for the field and
    // also kept for the listener. The description string names both the field and the method so a
    // lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.TVExchange, "field 'TVExchange' and method 'onViewClicked'");
    target.TVExchange = Utils.castView(view, R.id.TVExchange, "field 'TVExchange'", TextView.class);
    exchangeView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanShopDetailActivity target = this.target;
    // This check makes unbind single-use, since the target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.shadow = null;
    target.img_covering = null;
    target.frame_container = null;
    target.ivCover = null;
    target.tvCoins = null;
    target.tvLabel = null;
    target.tvOriPrice = null;
    target.tvSaleNum = null;
    target.tvName = null;
    target.tvExchangeTime = null;
    target.tvDesc = null;
    target.tvPayCoins = null;
    target.TVExchange = null;

    // Removing the listener means the button no longer holds the activity through the anonymous
    // listener.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
