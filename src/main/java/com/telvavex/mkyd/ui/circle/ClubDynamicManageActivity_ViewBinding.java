/*
 * Finds ClubDynamicManageActivity's title bar and dynamic-type radio group by id and sets both to
 * null on unbind. The activity attaches its own check listener, so no listener is set or removed
 * here.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds ClubDynamicManageActivity's views. */
public class ClubDynamicManageActivity_ViewBinding implements Unbinder {
  private ClubDynamicManageActivity target;

  @UiThread
  public ClubDynamicManageActivity_ViewBinding(ClubDynamicManageActivity target) {
    // With no root given, the lookup starts at the decor view. That view exists only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubDynamicManageActivity_ViewBinding(ClubDynamicManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The radio group must be in the layout with this id and type. Otherwise binding fails, naming
    // the field rgDynamicType.
    target.rgDynamicType = Utils.findRequiredViewAsType(source, R.id.rg_dynamic_type, "field 'rgDynamicType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDynamicManageActivity target = this.target;
    // Because the target is cleared before the fields, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rgDynamicType = null;
  }
}
