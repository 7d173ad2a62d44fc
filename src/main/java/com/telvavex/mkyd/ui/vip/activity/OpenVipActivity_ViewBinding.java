/*
 * Fills every @BindView field of OpenVipActivity from a root view and clears them all again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType looks up each id, checks the view's type, and puts the quoted field name
 * in the error it raises when the view is missing or of the wrong type. unbind works once: it
 * drops its target first and throws IllegalStateException on a second call. The fields are written
 * directly, so they must stay non-private in a class in this same package.
 */
package com.telvavex.mkyd.ui.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat call is detected.
   */
  private OpenVipActivity target;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Binding against the decor view means the activity's layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    // Each field is looked up by its id; a missing or wrongly typed view fails here and does not
    // leave a null field.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'common_head'", CommonHeaderView.class);
    target.mTNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'mTNickname'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_Privilege, "field 'mRvPrivilege'", RecyclerView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTProduction = Utils.findRequiredViewAsType(source, R.id.t_production, "field 'mTProduction'", TextView.class);
    target.mLlProduction = Utils.findRequiredViewAsType(source, R.id.ll_production, "field 'mLlProduction'", LinearLayout.class);
    target.mTPrice = Utils.findRequiredViewAsType(source, R.id.t_price, "field 'mTPrice'", CenterOverStrikingTextView.class);
    target.mTOpen = Utils.findRequiredViewAsType(source, R.id.t_open, "field 'mTOpen'", TextView.class);
    target.t_vip = Utils.findRequiredViewAsType(source, R.id.t_vip, "field 't_vip'", TextView.class);
    target.img_aqy_banner = Utils.findRequiredViewAsType(source, R.id.img_aqy_banner, "field 'img_aqy_banner'", ImageView.class);
    target.qmui_layout_banner = Utils.findRequiredViewAsType(source, R.id.qmui_layout_banner, "field 'qmui_layout_banner'", QMUIFrameLayout.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.t_origin_price = Utils.findRequiredViewAsType(source, R.id.t_origin_price, "field 't_origin_price'", TextView.class);
    target.t_discount = Utils.findRequiredViewAsType(source, R.id.t_discount, "field 't_discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // Clearing the target first means a second unbind call fails instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them on that instance
    // fails.
    target.mRlHead = null;
    target.common_head = null;
    target.mTNickname = null;
    target.mTvStatus = null;
    target.mRvPrivilege = null;
    target.mRvPay = null;
    target.mIvCheck = null;
    target.mTProduction = null;
    target.mLlProduction = null;
    target.mTPrice = null;
    target.mTOpen = null;
    target.t_vip = null;
    target.img_aqy_banner = null;
    target.qmui_layout_banner = null;
    target.ll_discount = null;
    target.t_origin_price = null;
    target.t_discount = null;
  }
}
