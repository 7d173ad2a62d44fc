/*
 * ButterKnife binding for the poster screen. It looks up the title bar, the poster container, the
 * two poster texts and the save button under a root, the decor view by default, and writes them
 * into the activity's fields. unbind clears them again.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class ChallengeSharePosterActivity_ViewBinding implements Unbinder {
  private ChallengeSharePosterActivity target;

  @UiThread
  public ChallengeSharePosterActivity_ViewBinding(ChallengeSharePosterActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeSharePosterActivity_ViewBinding(ChallengeSharePosterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // findRequiredView returns an untyped View, which matches the llPoster field. It still throws
    // if the id is absent.
    target.llPoster = Utils.findRequiredView(source, R.id.ll_poster, "field 'llPoster'");
    target.tvPosterTitle = Utils.findRequiredViewAsType(source, R.id.tv_poster_title, "field 'tvPosterTitle'", TextView.class);
    target.tvPosterContent = Utils.findRequiredViewAsType(source, R.id.tv_poster_content, "field 'tvPosterContent'", TextView.class);
    target.tvSavePoster = Utils.findRequiredViewAsType(source, R.id.tv_save_poster, "field 'tvSavePoster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeSharePosterActivity target = this.target;
    // Because target is nulled first, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llPoster = null;
    target.tvPosterTitle = null;
    target.tvPosterContent = null;
    target.tvSavePoster = null;
  }
}
