/*
 * Looks up every view of the book-details screen under one root view, stores each in a field of
 * the activity, and sends taps on eight of them to the activity's single bottomClick method. A
 * constructor must run on the UI thread once the activity's layout is in place. unbind undoes it:
 * it clears the activity's view fields, then detaches the eight listeners through references kept
 * in this object. The target field doubles as the bound flag, so unbind works only once.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.VipPopupView;
import com.telvavex.mkyd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click targets of DeskBookDetailsActivity.
 */
public class DeskBookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, and a null value means the bindings
     * are already cleared.
     */
    private DeskBookDetailsActivity target;
    /**
     * These eight fields keep the clickable views apart from the activity's own fields, because
     * unbind nulls those fields first and still needs these references to remove the listeners
     * afterwards.
     */
    private View viewRlBack;
    private View viewRlInvite;
    private View viewRlMore;
    private View viewTRead;
    private View viewTAddBookMenu;
    private View viewTReadTogether;
    private View viewTvAddClub;
    private View viewTvAddDesk;

    @UiThread
    public DeskBookDetailsActivity_ViewBinding(DeskBookDetailsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeskBookDetailsActivity_ViewBinding(final DeskBookDetailsActivity target, View source) {
        // The target is stored before any lookup, so it is set even if a later lookup throws
        // partway through.
        this.target = target;
        View view;
        // findRequiredViewAsType fails when the id is absent under source or the view is not of
        // the given class, and its error carries the quoted field description.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.img_shadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'img_shadow'", ShadowLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
        target.mTabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'mTabBook'", MagicIndicator.class);
        target.mTotalWords = Utils.findRequiredViewAsType(source, R.id.total_words, "field 'mTotalWords'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        // This view gets both a field and a listener, so it is found once and then cast, and the
        // description names both the field and bottomClick.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'bottomClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        // Every clickable view routes to bottomClick with the tapped view as p0, so bottomClick
        // must tell the eight apart by that view. The debouncing listener keeps a quick double tap
        // from calling bottomClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        // Lookups run in a fixed order. If any one throws, the fields and listeners set before it
        // stay in place and the ones after it are never set.
        target.rlHeadRoot = Utils.findRequiredViewAsType(source, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'bottomClick'");
        target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
        viewRlInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'bottomClick'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        viewRlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tDynamicNum = Utils.findRequiredViewAsType(source, R.id.t_dynamic_num, "field 'tDynamicNum'", TextView.class);
        target.tFocusNum = Utils.findRequiredViewAsType(source, R.id.t_focus_num, "field 'tFocusNum'", TextView.class);
        // tRead is a TextView, unlike the three RelativeLayout targets above, but it feeds the
        // same bottomClick handler.
        view = Utils.findRequiredView(source, R.id.t_read, "field 'tRead' and method 'bottomClick'");
        target.tRead = Utils.castView(view, R.id.t_read, "field 'tRead'", TextView.class);
        viewTRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        target.tTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'tTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.t_add_book_menu, "field 't_add_book_menu' and method 'bottomClick'");
        target.t_add_book_menu = Utils.castView(view, R.id.t_add_book_menu, "field 't_add_book_menu'", TextView.class);
        viewTAddBookMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        // t_discount and t_free_tag are only stored, not made clickable, so no view reference is
        // kept for them.
        target.t_discount = Utils.findRequiredViewAsType(source, R.id.t_discount, "field 't_discount'", TextView.class);
        target.t_free_tag = Utils.findRequiredViewAsType(source, R.id.t_free_tag, "field 't_free_tag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.t_read_together, "field 't_read_together' and method 'bottomClick'");
        target.t_read_together = Utils.castView(view, R.id.t_read_together, "field 't_read_together'", TextView.class);
        viewTReadTogether = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_club, "field 'tv_add_club' and method 'bottomClick'");
        target.tv_add_club = Utils.castView(view, R.id.tv_add_club, "field 'tv_add_club'", TextView.class);
        viewTvAddClub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        // tv_add_desk is the last of the eight clickable views; its reference is the last one
        // unbind clears.
        view = Utils.findRequiredView(source, R.id.tv_add_desk, "field 'tv_add_desk' and method 'bottomClick'");
        target.tv_add_desk = Utils.castView(view, R.id.tv_add_desk, "field 'tv_add_desk'", TextView.class);
        viewTvAddDesk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick(p0);
            }
        });
        // The pager's field name differs from its layout id book_view_pager; the description
        // string uses the field name.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'viewPager'", ViewPager.class);
        target.vip_popup = Utils.findRequiredViewAsType(source, R.id.vip_popup, "field 'vip_popup'", VipPopupView.class);
    }

    /**
     * Must be called at most once per binding; subclasses that override it must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeskBookDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before any field is touched.
        this.target = null;
        // Nulling the activity's view fields stops the activity from reaching the views after
        // unbind, for example after its window is torn down.
        target.appBar = null;
        target.imgBack = null;
        target.imgInvite = null;
        target.imgMore = null;
        target.img_shadow = null;
        target.toolbar = null;
        target.ll_bottom = null;
        target.mIvCovering = null;
        target.mTabBook = null;
        target.mTotalWords = null;
        target.mTvAuthor = null;
        target.mTvBookName = null;
        target.rlBack = null;
        target.rlHeadRoot = null;
        target.rlInvite = null;
        target.rlMore = null;
        target.rlTitle = null;
        target.tDynamicNum = null;
        target.tFocusNum = null;
        target.tRead = null;
        target.tTitleName = null;
        target.t_add_book_menu = null;
        target.t_discount = null;
        target.t_free_tag = null;
        target.t_read_together = null;
        target.tv_add_club = null;
        target.tv_add_desk = null;
        target.viewPager = null;
        target.vip_popup = null;
        // Removing each listener drops the anonymous listener's hold on the activity, which each
        // of them captured as target. The saved view reference is then cleared too.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewRlInvite.setOnClickListener(null);
        viewRlInvite = null;
        viewRlMore.setOnClickListener(null);
        viewRlMore = null;
        viewTRead.setOnClickListener(null);
        viewTRead = null;
        viewTAddBookMenu.setOnClickListener(null);
        viewTAddBookMenu = null;
        viewTReadTogether.setOnClickListener(null);
        viewTReadTogether = null;
        viewTvAddClub.setOnClickListener(null);
        viewTvAddClub = null;
        // After this last pair, no view bound here holds a listener created by this object.
        viewTvAddDesk.setOnClickListener(null);
        viewTvAddDesk = null;
    }
}
