/*
 * Binds the views of OtherUserInfoShareActivity for Butter Knife. The constructor looks up thirty
 * view ids under a root view, casts each one to its declared widget type and stores it in a field
 * of the activity. unbind() sets those same thirty fields back to null. The binding holds the
 * activity in target between the two calls, so an instance is created after the layout exists and
 * is unbound exactly once.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.telvavex.mkyd.R;

public class OtherUserInfoShareActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind(); null afterwards marks
   * the binding as cleared, so a second unbind() call fails.
   */
  private OtherUserInfoShareActivity target;

  @UiThread
  public OtherUserInfoShareActivity_ViewBinding(OtherUserInfoShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoShareActivity_ViewBinding(OtherUserInfoShareActivity target, View source) {
    // Stored first so that unbind() can later reach the same activity whose fields are filled
    // below.
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source, casts the view to the given
    // class and throws if the view is absent. The quoted field name goes into that error, so a
    // failing layout points at the field. Every lookup here is required, so each of these ids must
    // exist in the layout that source holds.
    target.imgLineTop = Utils.findRequiredViewAsType(source, R.id.img_line_top, "field 'imgLineTop'", ImageView.class);
    target.tNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'tNickname'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tSignature = Utils.findRequiredViewAsType(source, R.id.t_signature, "field 'tSignature'", TextView.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.tDynamicNum = Utils.findRequiredViewAsType(source, R.id.t_dynamic_num, "field 'tDynamicNum'", BoldTypeFaceNumberTextView.class);
    target.tFansNum = Utils.findRequiredViewAsType(source, R.id.t_fans_num, "field 'tFansNum'", BoldTypeFaceNumberTextView.class);
    target.tFocusNum = Utils.findRequiredViewAsType(source, R.id.t_focus_num, "field 'tFocusNum'", BoldTypeFaceNumberTextView.class);
    target.tLikeNum = Utils.findRequiredViewAsType(source, R.id.t_like_num, "field 'tLikeNum'", BoldTypeFaceNumberTextView.class);
    target.imgJoinClubLine = Utils.findRequiredViewAsType(source, R.id.img_join_club_line, "field 'imgJoinClubLine'", ImageView.class);
    target.recyclerClub = Utils.findRequiredViewAsType(source, R.id.recycler_club, "field 'recyclerClub'", RecyclerView.class);
    target.imgRecentBookLine = Utils.findRequiredViewAsType(source, R.id.img_recent_book_line, "field 'imgRecentBookLine'", ImageView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", BookImageView.class);
    target.tBookName = Utils.findRequiredViewAsType(source, R.id.t_book_name, "field 'tBookName'", TextView.class);
    target.tBookAuthor = Utils.findRequiredViewAsType(source, R.id.t_book_author, "field 'tBookAuthor'", TextView.class);
    target.tShareLine = Utils.findRequiredViewAsType(source, R.id.t_share_line, "field 'tShareLine'", TextView.class);
    target.tText = Utils.findRequiredViewAsType(source, R.id.t_text, "field 'tText'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.imgLineBottom = Utils.findRequiredViewAsType(source, R.id.img_line_bottom, "field 'imgLineBottom'", ImageView.class);
    // The field name common_head keeps its underscore form both here and in unbind(), so renaming
    // it in the activity means changing both places.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'common_head'", CommonHeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MainScrollView.class);
    target.llShareWx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
    target.llShareWxCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_wx_circle, "field 'llShareWxCircle'", LinearLayout.class);
    target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    target.llShareQzone = Utils.findRequiredViewAsType(source, R.id.ll_share_qzone, "field 'llShareQzone'", LinearLayout.class);
    target.llShareSina = Utils.findRequiredViewAsType(source, R.id.ll_share_sina, "field 'llShareSina'", LinearLayout.class);
    target.llSaveLocal = Utils.findRequiredViewAsType(source, R.id.ll_save_local, "field 'llSaveLocal'", LinearLayout.class);
    target.llJoinClubRoot = Utils.findRequiredViewAsType(source, R.id.ll_join_club_root, "field 'llJoinClubRoot'", LinearLayout.class);
    target.llRecentBookRoot = Utils.findRequiredViewAsType(source, R.id.ll_recent_book_root, "field 'llRecentBookRoot'", LinearLayout.class);
    target.tJoinClubNum = Utils.findRequiredViewAsType(source, R.id.t_join_club_num, "field 'tJoinClubNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoShareActivity target = this.target;
    // Guards against double unbinding: the first call clears target, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its own reference to the activity
    // as well as the activity dropping its views.
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on. This list
    // must match the constructor's thirty assignments one for one.
    target.imgLineTop = null;
    target.tNickname = null;
    target.imgSex = null;
    target.tSignature = null;
    target.tagFlowlayout = null;
    target.tDynamicNum = null;
    target.tFansNum = null;
    target.tFocusNum = null;
    target.tLikeNum = null;
    target.imgJoinClubLine = null;
    target.recyclerClub = null;
    target.imgRecentBookLine = null;
    target.imgBook = null;
    target.tBookName = null;
    target.tBookAuthor = null;
    target.tShareLine = null;
    target.tText = null;
    target.imgQrcode = null;
    target.imgLineBottom = null;
    target.common_head = null;
    target.scrollView = null;
    target.llShareWx = null;
    target.llShareWxCircle = null;
    target.llShareQq = null;
    target.llShareQzone = null;
    target.llShareSina = null;
    target.llSaveLocal = null;
    target.llJoinClubRoot = null;
    target.llRecentBookRoot = null;
    target.tJoinClubNum = null;
  }
}
