/*
 * Binds MainActivity's view fields from its layout and sends the clicks of four views (delete,
 * check all, add-book menu and login) to the single handler onButtomDeleteClick. That handler must
 * therefore tell them apart by view id. unbind clears the fields and listeners and may run only
 * once after construction.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.MainBottomTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These click views are held only so unbind can remove their listeners; the login view has no
   * matching field on the activity.
   */
  private View viewDelete;

  private View viewCheckAll;

  private View viewAddBookMenu;

  private View viewLogin;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails at bind time with an exception naming the
    // field.
    target.main_tab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'main_tab'", MainBottomTabBar.class);
    // The same view is both stored in the field and given the click listener, so both must be the
    // LinearLayout with id ll_delete.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onButtomDeleteClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtomDeleteClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    // checkAll is routed to the same handler as delete, and the handler separates them by id.
    view = Utils.findRequiredView(source, R.id.checkAll, "field 'checkAll' and method 'onButtomDeleteClick'");
    target.checkAll = Utils.castView(view, R.id.checkAll, "field 'checkAll'", TextView.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtomDeleteClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_add_book_menu, "field 'tAddBookMenu' and method 'onButtomDeleteClick'");
    target.tAddBookMenu = Utils.castView(view, R.id.t_add_book_menu, "field 'tAddBookMenu'", TextView.class);
    viewAddBookMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtomDeleteClick(v);
      }
    });
    target.rlBookStoreGuide = Utils.findRequiredViewAsType(source, R.id.rl_book_store_guide, "field 'rlBookStoreGuide'", RelativeLayout.class);
    // Kept as a plain View because no cast is requested.
    target.vBookStoreArrow = Utils.findRequiredView(source, R.id.v_book_store_arrow, "field 'vBookStoreArrow'");
    target.tBookStoreGuideText = Utils.findRequiredViewAsType(source, R.id.t_book_store_guide_text, "field 'tBookStoreGuideText'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // t_login only gets a click listener and is reachable afterwards only through viewLogin.
    view = Utils.findRequiredView(source, R.id.t_login, "method 'onButtomDeleteClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtomDeleteClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target has been set to null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_tab = null;
    target.ll_delete = null;
    target.layoutBottom = null;
    target.tvDelete = null;
    target.checkAll = null;
    target.tAddBookMenu = null;
    target.rlBookStoreGuide = null;
    target.vBookStoreArrow = null;
    target.tBookStoreGuideText = null;
    target.rlLogin = null;

    // Each anonymous listener captures target, so removing the listeners drops those references to
    // the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAddBookMenu.setOnClickListener(null);
    viewAddBookMenu = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
