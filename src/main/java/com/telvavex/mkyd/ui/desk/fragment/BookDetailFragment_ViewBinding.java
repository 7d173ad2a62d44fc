/*
 * Connects a BookDetailFragment to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the matching fragment field, and gives ten of the views a debounced
 * click listener that forwards the clicked view to target.viewClick. Those ten clickable views are
 * also kept in fields of this binder, because unbind needs them to detach the listeners after the
 * fragment's own fields are cleared. The constructor runs on the UI thread once the layout exists,
 * and unbind must run only once, when the fragment's view is torn down; a second call throws.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private BookDetailFragment target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the nine View fields
   * below.
   */
  private View focusView;

  private View bookMenuRootView;

  private View bookClubMoreView;

  private View bookClubRootView;

  private View bookDynamicMoreView;

  private View addDynamicView;

  private View similarBookMoreView;

  private View otherBookMoreView;

  private View moreView;

  /**
   * The catalog view has no fragment field, so this is the only reference to it and the only route
   * for removing its listener.
   */
  private View catalogView;

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is missing or the view is of
   * another class, and the quoted string names the field or method in that error. Each clickable
   * view must also be saved in its binder field here, or unbind has nothing to detach.
   */
  @UiThread
  public BookDetailFragment_ViewBinding(final BookDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, cast into the fragment field,
    // saved in a binder field, then given its listener.
    View view;
    target.tDesc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 'tDesc'", ExpandableTextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mCvAuthorHead = Utils.findRequiredViewAsType(source, R.id.cv_author_head, "field 'mCvAuthorHead'", CircleImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.t_state = Utils.findRequiredViewAsType(source, R.id.t_state, "field 't_state'", TextView.class);
    target.t_chapter_num = Utils.findRequiredViewAsType(source, R.id.t_chapter_num, "field 't_chapter_num'", TextView.class);
    target.mRvOtherBook = Utils.findRequiredViewAsType(source, R.id.rv_other_book, "field 'mRvOtherBook'", RecyclerView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    // The description names both the field and viewClick because this view serves as both.
    view = Utils.findRequiredView(source, R.id.t_focus, "field 't_focus' and method 'viewClick'");
    target.t_focus = Utils.castView(view, R.id.t_focus, "field 't_focus'", TextView.class);
    focusView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run, so a quick double tap reaches viewClick once. The anonymous listener
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // viewClick receives the clicked view, so this one method serves all ten views and has to
        // tell them apart itself.
        target.viewClick(p0);
      }
    });
    target.mRvOtherBookRead = Utils.findRequiredViewAsType(source, R.id.rv_other_book_read, "field 'mRvOtherBookRead'", RecyclerView.class);
    target.tv_other_read_num = Utils.findRequiredViewAsType(source, R.id.tv_other_read_num, "field 'tv_other_read_num'", TextView.class);
    target.mRvSimilarWorks = Utils.findRequiredViewAsType(source, R.id.rv_similar_works, "field 'mRvSimilarWorks'", RecyclerView.class);
    target.rvBookClub = Utils.findRequiredViewAsType(source, R.id.rv_book_club, "field 'rvBookClub'", RecyclerView.class);
    // The field name and the id are spelled differently here; the description uses the field name,
    // so an error points at the Java field.
    view = Utils.findRequiredView(source, R.id.ll_book_menu_root, "field 'llBookMenuRoot' and method 'viewClick'");
    target.llBookMenuRoot = Utils.castView(view, R.id.ll_book_menu_root, "field 'llBookMenuRoot'", LinearLayout.class);
    bookMenuRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rvBookMenu = Utils.findRequiredViewAsType(source, R.id.rv_book_menu, "field 'rvBookMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_club_more, "field 'll_book_club_more' and method 'viewClick'");
    target.ll_book_club_more = Utils.castView(view, R.id.ll_book_club_more, "field 'll_book_club_more'", LinearLayout.class);
    bookClubMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_club_root, "field 'll_book_club_root' and method 'viewClick'");
    target.ll_book_club_root = Utils.castView(view, R.id.ll_book_club_root, "field 'll_book_club_root'", LinearLayout.class);
    bookClubRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.t_book_club_num = Utils.findRequiredViewAsType(source, R.id.t_book_club_num, "field 't_book_club_num'", TextView.class);
    target.rvBookDynamic = Utils.findRequiredViewAsType(source, R.id.rv_book_dynamic, "field 'rvBookDynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_dynamic_more, "field 'll_book_dynamic_more' and method 'viewClick'");
    target.ll_book_dynamic_more = Utils.castView(view, R.id.ll_book_dynamic_more, "field 'll_book_dynamic_more'", LinearLayout.class);
    bookDynamicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ll_book_dynamic_root = Utils.findRequiredViewAsType(source, R.id.ll_book_dynamic_root, "field 'll_book_dynamic_root'", LinearLayout.class);
    target.t_book_dynamic_num = Utils.findRequiredViewAsType(source, R.id.t_book_dynamic_num, "field 't_book_dynamic_num'", TextView.class);
    target.ll_dynamic_empty = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_empty, "field 'll_dynamic_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.t_add_dynamic, "field 't_add_dynamic' and method 'viewClick'");
    target.t_add_dynamic = Utils.castView(view, R.id.t_add_dynamic, "field 't_add_dynamic'", TextView.class);
    addDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The id has a double underscore and must match the layout exactly; the field carries the same
    // spelling.
    target.rl__other_read = Utils.findRequiredViewAsType(source, R.id.rl__other_read, "field 'rl__other_read'", RelativeLayout.class);
    target.tv_author_other = Utils.findRequiredViewAsType(source, R.id.tv_author_other, "field 'tv_author_other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_similar_book_more, "field 'll_similar_book_more' and method 'viewClick'");
    target.ll_similar_book_more = Utils.castView(view, R.id.ll_similar_book_more, "field 'll_similar_book_more'", LinearLayout.class);
    similarBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_book_more, "field 'll_other_book_more' and method 'viewClick'");
    target.ll_other_book_more = Utils.castView(view, R.id.ll_other_book_more, "field 'll_other_book_more'", LinearLayout.class);
    otherBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    target.tv_other_book_num = Utils.findRequiredViewAsType(source, R.id.tv_other_book_num, "field 'tv_other_book_num'", TextView.class);
    target.ll_other_book = Utils.findRequiredViewAsType(source, R.id.ll_other_book, "field 'll_other_book'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.t_more, "field 't_more' and method 'viewClick'");
    target.t_more = Utils.castView(view, R.id.t_more, "field 't_more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.t_publisher = Utils.findRequiredViewAsType(source, R.id.t_publisher, "field 't_publisher'", TextView.class);
    target.t_release_time = Utils.findRequiredViewAsType(source, R.id.t_release_time, "field 't_release_time'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    // Bound for clicks only: no fragment field receives this view, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_catalog, "method 'viewClick'");
    catalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binder's reference is copied and cleared before any other work, so a second call finds
    // null and throws IllegalStateException instead of clearing twice.
    BookDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the old view tree, so those views can be
    // collected while the fragment instance lives on. Any use of these fields after unbind fails
    // with a NullPointerException rather than touching a stale view.
    target.tDesc = null;
    target.tagFlowLayout = null;
    target.mCvAuthorHead = null;
    target.mTvAuthor = null;
    target.t_state = null;
    target.t_chapter_num = null;
    target.mRvOtherBook = null;
    target.tv_fans_num = null;
    target.t_focus = null;
    target.mRvOtherBookRead = null;
    target.tv_other_read_num = null;
    target.mRvSimilarWorks = null;
    target.rvBookClub = null;
    target.llBookMenuRoot = null;
    target.rvBookMenu = null;
    target.ll_book_club_more = null;
    target.ll_book_club_root = null;
    target.t_book_club_num = null;
    target.rvBookDynamic = null;
    target.ll_book_dynamic_more = null;
    target.ll_book_dynamic_root = null;
    target.t_book_dynamic_num = null;
    target.ll_dynamic_empty = null;
    target.t_add_dynamic = null;
    target.rl__other_read = null;
    target.tv_author_other = null;
    target.ll_similar_book_more = null;
    target.ll_other_book_more = null;
    target.iv_vip_tag = null;
    target.tv_other_book_num = null;
    target.ll_other_book = null;
    target.t_more = null;
    target.t_publisher = null;
    target.t_release_time = null;
    target.nestedScrollview = null;

    // Listeners are removed through this binder's own copies because the fragment fields were just
    // nulled and the catalog view never had one. Removing them breaks the chain from each view
    // through its listener back to the fragment.
    focusView.setOnClickListener(null);
    focusView = null;
    bookMenuRootView.setOnClickListener(null);
    bookMenuRootView = null;
    bookClubMoreView.setOnClickListener(null);
    bookClubMoreView = null;
    bookClubRootView.setOnClickListener(null);
    bookClubRootView = null;
    bookDynamicMoreView.setOnClickListener(null);
    bookDynamicMoreView = null;
    addDynamicView.setOnClickListener(null);
    addDynamicView = null;
    similarBookMoreView.setOnClickListener(null);
    similarBookMoreView = null;
    otherBookMoreView.setOnClickListener(null);
    otherBookMoreView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
  }
}
