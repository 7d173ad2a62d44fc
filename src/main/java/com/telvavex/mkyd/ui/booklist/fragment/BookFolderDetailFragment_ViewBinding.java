/*
 * Connects the views of a book folder detail layout to fields of BookFolderDetailFragment and
 * routes clicks on nine of them to its single onViewClicked method. The constructor looks up each
 * id under source, casts it to the field's type and assigns it, so every id must exist in the
 * layout with a matching type. The nine clickable views are also kept in private fields here.
 * unbind uses them to detach the listeners after nulling all bound fields on the target. unbind
 * runs once; a second call throws.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.CustomScrollView;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookFolderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private BookFolderDetailFragment target;

  /**
   * This field and the eight below hold the clickable views only so unbind can clear their
   * listeners.
   */
  private View viewTvCreateName;

  private View viewLlFocusState;

  private View viewIvExpand;

  private View viewIvPraise;

  private View viewIvShare;

  private View viewIvPay;

  private View viewTvCreateMenu;

  private View viewTvExpandAllBook;

  private View viewTvLookMoreComment;

  /**
   * Must run on the main thread. All lookups happen eagerly here, so a missing id fails at
   * construction rather than on first use.
   */
  @UiThread
  public BookFolderDetailFragment_ViewBinding(final BookFolderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType; a missing id or a view of another type raises an
    // exception that names the quoted field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // Several text fields use CenterOverStrikingTextView, so the layout must hold that class or a
    // subclass of it at these ids.
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvMenuTitle'", CenterOverStrikingTextView.class);
    target.ivCoverLarge = Utils.findRequiredViewAsType(source, R.id.ivCoverLarge, "field 'ivCoverLarge'", RoundImageView.class);
    target.imgBookListTag = Utils.findRequiredViewAsType(source, R.id.img_book_list_tag, "field 'imgBookListTag'", ImageView.class);
    target.ivCreateHeadImg = Utils.findRequiredViewAsType(source, R.id.ivCreateHeadImg, "field 'ivCreateHeadImg'", CircleImageView.class);
    // Clickable views are fetched as plain Views first, so the same instance can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvCreateName, "field 'tvCreateName' and method 'onViewClicked'");
    target.tvCreateName = Utils.castView(view, R.id.tvCreateName, "field 'tvCreateName'", CenterOverStrikingTextView.class);
    viewTvCreateName = view;
    // Every listener forwards to the same onViewClicked, which must tell the nine views apart by
    // the id of v. Debouncing drops clicks that arrive before the previous one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgFocusAdd and btnRemoveClubMember are bound as fields only, with no click listener from
    // this class.
    target.imgFocusAdd = Utils.findRequiredViewAsType(source, R.id.img_focus_add, "field 'imgFocusAdd'", ImageView.class);
    target.btnRemoveClubMember = Utils.findRequiredViewAsType(source, R.id.btn_remove_club_member, "field 'btnRemoveClubMember'", TextView.class);
    // The whole LinearLayout is the click target here, so onViewClicked receives this layout as v.
    view = Utils.findRequiredView(source, R.id.ll_focus_state, "field 'llFocusState' and method 'onViewClicked'");
    target.llFocusState = Utils.castView(view, R.id.ll_focus_state, "field 'llFocusState'", LinearLayout.class);
    viewLlFocusState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvLookNums = Utils.findRequiredViewAsType(source, R.id.tvLookNums, "field 'tvLookNums'", TextView.class);
    target.tvReadBookNums = Utils.findRequiredViewAsType(source, R.id.tvReadBookNums, "field 'tvReadBookNums'", TextView.class);
    target.tvBookNums = Utils.findRequiredViewAsType(source, R.id.tvBookNums, "field 'tvBookNums'", TextView.class);
    // Any view at this id that is not a HorizontalProgressBar fails the cast.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", HorizontalProgressBar.class);
    // The RecyclerViews are only located here; nothing in this class sets their adapters or layout
    // managers.
    target.rvBookMenuTag = Utils.findRequiredViewAsType(source, R.id.rvBookMenuTag, "field 'rvBookMenuTag'", RecyclerView.class);
    target.tDesc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 'tDesc'", ExpandableTextView.class);
    target.rvLinkClub = Utils.findRequiredViewAsType(source, R.id.rvLinkClub, "field 'rvLinkClub'", RecyclerView.class);
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rvBooks, "field 'rvBooks'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivExpand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    viewIvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The praise and share icons are clickable, while their counters, tvPraiseNum and tvShareNum,
    // are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.ivPraise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    viewIvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", CenterOverStrikingTextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tvShareNum, "field 'tvShareNum'", CenterOverStrikingTextView.class);
    view = Utils.findRequiredView(source, R.id.ivPay, "field 'ivPay' and method 'onViewClicked'");
    target.ivPay = Utils.castView(view, R.id.ivPay, "field 'ivPay'", ImageView.class);
    viewIvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateMenu, "field 'tvCreateMenu' and method 'onViewClicked'");
    target.tvCreateMenu = Utils.castView(view, R.id.tvCreateMenu, "field 'tvCreateMenu'", TextView.class);
    viewTvCreateMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPraise = Utils.findRequiredViewAsType(source, R.id.rvPraise, "field 'rvPraise'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // tvExpandAllBook and tvLookMoreComment are clickable text views; the layouts llAllBooklayout
    // and llComment are bound further down as plain fields.
    view = Utils.findRequiredView(source, R.id.tvExpandAllBook, "field 'tvExpandAllBook' and method 'onViewClicked'");
    target.tvExpandAllBook = Utils.castView(view, R.id.tvExpandAllBook, "field 'tvExpandAllBook'", TextView.class);
    viewTvExpandAllBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLookMoreComment, "field 'tvLookMoreComment' and method 'onViewClicked'");
    target.tvLookMoreComment = Utils.castView(view, R.id.tvLookMoreComment, "field 'tvLookMoreComment'", TextView.class);
    viewTvLookMoreComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining containers, including llCommentEmpty, are bound without listeners.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", CustomScrollView.class);
    target.llLinklayout = Utils.findRequiredViewAsType(source, R.id.llLinklayout, "field 'llLinklayout'", LinearLayout.class);
    target.llAllBooklayout = Utils.findRequiredViewAsType(source, R.id.llAllBooklayout, "field 'llAllBooklayout'", LinearLayout.class);
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.llExpand, "field 'llExpand'", LinearLayout.class);
    target.llPraiseImgs = Utils.findRequiredViewAsType(source, R.id.llPraiseImgs, "field 'llPraiseImgs'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.llCommentEmpty = Utils.findRequiredViewAsType(source, R.id.llCommentEmpty, "field 'llCommentEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFolderDetailFragment target = this.target;
    // target is taken and then cleared, so a repeated call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, which releases the fragment's references to the
    // layout's views.
    target.ivBg = null;
    target.tvMenuTitle = null;
    target.ivCoverLarge = null;
    target.imgBookListTag = null;
    target.ivCreateHeadImg = null;
    target.tvCreateName = null;
    target.imgFocusAdd = null;
    target.btnRemoveClubMember = null;
    target.llFocusState = null;
    target.tvCreateTime = null;
    target.tvLookNums = null;
    target.tvReadBookNums = null;
    target.tvBookNums = null;
    target.progress = null;
    target.rvBookMenuTag = null;
    target.tDesc = null;
    target.rvLinkClub = null;
    target.rvBooks = null;
    target.ivExpand = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivPay = null;
    target.tvCreateMenu = null;
    target.rvPraise = null;
    target.llBottom = null;
    target.tvExpandAllBook = null;
    target.tvCommentNum = null;
    target.rvComment = null;
    target.tvLookMoreComment = null;
    target.scrollview = null;
    target.llLinklayout = null;
    target.llAllBooklayout = null;
    target.llExpand = null;
    target.llPraiseImgs = null;
    target.llComment = null;
    target.llCommentEmpty = null;

    // Each stored clickable view drops its listener, whose anonymous class captured the fragment,
    // and then the stored reference is cleared.
    viewTvCreateName.setOnClickListener(null);
    viewTvCreateName = null;
    viewLlFocusState.setOnClickListener(null);
    viewLlFocusState = null;
    viewIvExpand.setOnClickListener(null);
    viewIvExpand = null;
    viewIvPraise.setOnClickListener(null);
    viewIvPraise = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvPay.setOnClickListener(null);
    viewIvPay = null;
    viewTvCreateMenu.setOnClickListener(null);
    viewTvCreateMenu = null;
    viewTvExpandAllBook.setOnClickListener(null);
    viewTvExpandAllBook = null;
    viewTvLookMoreComment.setOnClickListener(null);
    viewTvLookMoreComment = null;
  }
}
