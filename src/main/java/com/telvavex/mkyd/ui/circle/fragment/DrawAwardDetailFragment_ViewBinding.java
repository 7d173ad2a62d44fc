/*
 * Looks up nineteen views of the lottery detail fragment by id inside its root view and stores
 * them in the fragment's fields, and unbind sets each field back to null. No listeners are
 * attached here, so unbind has only fields to clear. The field names quoted in the message strings
 * match the fields, so an error points straight at the binding that failed.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.telvavex.mkyd.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class DrawAwardDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by the first unbind, which is what the guard
   * checks.
   */
  private DrawAwardDetailFragment target;

  @UiThread
  public DrawAwardDetailFragment_ViewBinding(DrawAwardDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout must contain all nineteen ids.
    target.mTvAwardName = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'mTvAwardName'", TextView.class);
    target.mTvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'mTvJoinNum'", TextView.class);
    target.mTTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'mTTime'", TextView.class);
    target.mTState = Utils.findRequiredViewAsType(source, R.id.t_state, "field 'mTState'", TextView.class);
    target.mTvAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'mTvAwardNum'", TextView.class);
    target.mImageAward = Utils.findRequiredViewAsType(source, R.id.image_award, "field 'mImageAward'", ImageView.class);
    // The layout must declare t_desc as an ExpandableTextView, or this cast fails.
    target.mTDesc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 'mTDesc'", ExpandableTextView.class);
    // cir_head must be a CircleImageView in the layout.
    target.mCirHead = Utils.findRequiredViewAsType(source, R.id.cir_head, "field 'mCirHead'", CircleImageView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'mTextMsg'", TextView.class);
    target.rlWin = Utils.findRequiredViewAsType(source, R.id.rl_win, "field 'rlWin'", RelativeLayout.class);
    target.mIconSignColorBg = Utils.findRequiredViewAsType(source, R.id.icon_sign_color_bg, "field 'mIconSignColorBg'", ImageView.class);
    target.mRlWinner = Utils.findRequiredViewAsType(source, R.id.rl_winner, "field 'mRlWinner'", RelativeLayout.class);
    target.mLlSad = Utils.findRequiredViewAsType(source, R.id.ll_sad, "field 'mLlSad'", LinearLayout.class);
    target.mRvWinners = Utils.findRequiredViewAsType(source, R.id.rv_winners, "field 'mRvWinners'", RecyclerView.class);
    // join_text must be this library text view, not a plain TextView, for the cast to succeed.
    target.mJoinText = Utils.findRequiredViewAsType(source, R.id.join_text, "field 'mJoinText'", CenterOverStrikingTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // These three fields use snake_case names, and their message strings match those names
    // exactly.
    target.ll_share_bubble = Utils.findRequiredViewAsType(source, R.id.ll_share_bubble, "field 'll_share_bubble'", LinearLayout.class);
    target.tv_share_text = Utils.findRequiredViewAsType(source, R.id.tv_share_text, "field 'tv_share_text'", TextView.class);
    target.shadow_join = Utils.findRequiredViewAsType(source, R.id.shadow_join, "field 'shadow_join'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawAwardDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null means the fragment no longer holds its old view hierarchy after
    // unbind.
    target.mTvAwardName = null;
    target.mTvJoinNum = null;
    target.mTTime = null;
    target.mTState = null;
    target.mTvAwardNum = null;
    target.mImageAward = null;
    target.mTDesc = null;
    target.mCirHead = null;
    target.mTextMsg = null;
    target.rlWin = null;
    target.mIconSignColorBg = null;
    target.mRlWinner = null;
    target.mLlSad = null;
    target.mRvWinners = null;
    target.mJoinText = null;
    target.mProgressBar = null;
    target.ll_share_bubble = null;
    target.tv_share_text = null;
    target.shadow_join = null;
  }
}
