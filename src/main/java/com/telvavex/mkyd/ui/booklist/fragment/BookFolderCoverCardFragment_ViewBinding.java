/*
 * Connects the views of a folder cover card layout to fields of BookFolderCoverCardFragment and
 * sends clicks on two of them to its onViewClicked method. The constructor looks up each view by
 * id under source, casts it to the field's type and stores it on target. The two clickable views
 * are also kept here so unbind can detach their listeners. unbind may run once after construction:
 * it clears every bound field and both listeners, and a second call throws.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookFolderCoverCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; unbind treats null as meaning the bindings
   * are already cleared.
   */
  private BookFolderCoverCardFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field for this view is
   * nulled separately.
   */
  private View viewTvFolderClub;

  private View viewLayoutContainer;

  @UiThread
  public BookFolderCoverCardFragment_ViewBinding(final BookFolderCoverCardFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so the layout must contain all these ids.
    target.ivFolderGauss = Utils.findRequiredViewAsType(source, R.id.iv_folder_gauss, "field 'ivFolderGauss'", ImageView.class);
    target.ivFolderImage = Utils.findRequiredViewAsType(source, R.id.iv_folder_image, "field 'ivFolderImage'", RoundImageView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvFolderDesc = Utils.findRequiredViewAsType(source, R.id.tv_folder_desc, "field 'tvFolderDesc'", TextView.class);
    // Fetched as a plain View first because it has two roles: it is cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_folder_club, "field 'tvFolderClub' and method 'onViewClicked'");
    target.tvFolderClub = Utils.castView(view, R.id.tv_folder_club, "field 'tvFolderClub'", TextView.class);
    viewTvFolderClub = view;
    // The debouncing listener drops further clicks until the current one has been released on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFolderRead = Utils.findRequiredViewAsType(source, R.id.tv_folder_read, "field 'tvFolderRead'", TextView.class);
    target.hpbFolderProgress = Utils.findRequiredViewAsType(source, R.id.hpb_folder_progress, "field 'hpbFolderProgress'", HorizontalProgressBar.class);
    target.tvFolderBrowse = Utils.findRequiredViewAsType(source, R.id.tv_folder_browse, "field 'tvFolderBrowse'", TextView.class);
    target.rl_folder_normal = Utils.findRequiredViewAsType(source, R.id.rl_folder_normal, "field 'rl_folder_normal'", RelativeLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.ivNull, "field 'ivNull'", ImageView.class);
    target.llLinkClub = Utils.findRequiredViewAsType(source, R.id.llLinkClub, "field 'llLinkClub'", LinearLayout.class);
    // This container has no field, only a click binding, so the view is kept solely in
    // viewLayoutContainer.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    viewLayoutContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFolderCoverCardFragment target = this.target;
    // Taking and clearing target first means a repeated unbind fails here instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolderGauss = null;
    target.ivFolderImage = null;
    target.tvFolderName = null;
    target.civUserHead = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvFolderDesc = null;
    target.tvFolderClub = null;
    target.tvFolderRead = null;
    target.hpbFolderProgress = null;
    target.tvFolderBrowse = null;
    target.rl_folder_normal = null;
    target.ivNull = null;
    target.llLinkClub = null;

    // Removing the listeners drops their captured reference to the fragment, which would otherwise
    // stay reachable through these views.
    viewTvFolderClub.setOnClickListener(null);
    viewTvFolderClub = null;
    viewLayoutContainer.setOnClickListener(null);
    viewLayoutContainer = null;
  }
}
