/*
 * Wires the views of a BookFolderDetailActivity layout into that activity's fields and sends
 * clicks on nine of them to its single onClick method. The constructor looks up each view by id in
 * the source view, casts it, and stores it in the matching activity field. For each clickable view
 * it also attaches a DebouncingOnClickListener and keeps the view in a private field of its own.
 * unbind() reverses this once: it clears the activity fields and then detaches and forgets every
 * stored listener view. A second unbind() call throws.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.telvavex.mkyd.R;

public class BookFolderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() nulls it and uses the null to detect a
   * repeated call.
   */
  private BookFolderDetailActivity target;

  /**
   * The clickable views are kept here only so that unbind() can remove their listeners after the
   * activity fields have been nulled.
   */
  private View backView;

  private View switchView;

  private View shareView;

  private View moreView;

  private View praiseView;

  private View commentView;

  private View selectView;

  private View joinView;

  private View editView;

  /**
   * Searches the window's decor view, so the activity's content must already be set before this
   * runs, or the required lookups fail.
   */
  @UiThread
  public BookFolderDetailActivity_ViewBinding(BookFolderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookFolderDetailActivity_ViewBinding(final BookFolderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    // A view that is both a field and a click source is fetched once as a plain View. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    // Every clickable view forwards to the same target.onClick(v), so the activity has to tell
    // them apart by v's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mSwitchIv' and method 'onClick'");
    target.mSwitchIv = Utils.castView(view, R.id.iv_switch, "field 'mSwitchIv'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.iv_share, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.iv_more, "field 'mMoreIv'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The praise icon and count are bound without listeners. Only their enclosing layoutPraise
    // below reacts to clicks.
    target.ivPraiseIcon = Utils.findRequiredViewAsType(source, R.id.iv_praise_icon, "field 'ivPraiseIcon'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layoutPraise' and method 'onClick'");
    target.layoutPraise = Utils.castView(view, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'onClick'");
    target.layoutSelect = Utils.castView(view, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with praise, the join texts are display-only and the surrounding layoutJoin carries the
    // click.
    target.tvJoinDesk = Utils.findRequiredViewAsType(source, R.id.tv_join_desk, "field 'tvJoinDesk'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_join, "field 'layoutJoin' and method 'onClick'");
    target.layoutJoin = Utils.castView(view, R.id.layout_join, "field 'layoutJoin'", LinearLayout.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dctv_edit, "field 'mEditDctv' and method 'onClick'");
    target.mEditDctv = Utils.castView(view, R.id.dctv_edit, "field 'mEditDctv'", DrawableCenterTextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header and footer containers get no listener and so need no private field for unbind().
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mHeaderLayout'", FrameLayout.class);
    target.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'mFooterLayout'", LinearLayout.class);
  }

  /**
   * Must run at most once and on the instance that did the binding. Activity fields are cleared
   * before listeners so the activity no longer holds view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookFolderDetailActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the already-nulled
    // listener view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mSwitchIv = null;
    target.mShareIv = null;
    target.mMoreIv = null;
    target.ivPraiseIcon = null;
    target.tvPraiseCount = null;
    target.layoutPraise = null;
    target.tvCommentCount = null;
    target.layoutComment = null;
    target.layoutSelect = null;
    target.tvJoinDesk = null;
    target.tvJoinCount = null;
    target.layoutJoin = null;
    target.mEditDctv = null;
    target.mHeaderLayout = null;
    target.mFooterLayout = null;

    // Setting a null listener drops the anonymous listeners, which hold a reference to the
    // activity. Each view field is then nulled.
    backView.setOnClickListener(null);
    backView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
