/*
 * Connects an AddAudioActivity's fields to the views in its window, routes clicks on three of
 * those views to the activity's handler methods, and undoes all of this in unbind. The constructor
 * looks up each id with ButterKnife's Utils, which throws an exception naming the field when a
 * view is missing or has the wrong type. The three clickable views are also kept in private fields
 * so that unbind can detach their listeners. unbind works only once, because it clears target
 * first and then throws on any later call.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class AddAudioActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private AddAudioActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View viewReRecord;

  private View viewAudition;

  private View viewReading;

  @UiThread
  public AddAudioActivity_ViewBinding(AddAudioActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAudioActivity_ViewBinding(final AddAudioActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llStartRecording = Utils.findRequiredViewAsType(source, R.id.ll_start_recording, "field 'llStartRecording'", LinearLayout.class);
    // The untyped view is kept separately from the typed field because it is the one that gets the
    // listener and is stored for unbind. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_re_record, "field 'llReRecord' and method 'reRecordBtnClick'");
    target.llReRecord = Utils.castView(view, R.id.ll_re_record, "field 'llReRecord'", LinearLayout.class);
    viewReRecord = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. The anonymous class captures
    // the final target, so it holds a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reRecordBtnClick();
      }
    });
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice_anim, "field 'ivVoiceAnim'", ImageView.class);
    target.cbAudition = Utils.findRequiredViewAsType(source, R.id.cb_audition, "field 'cbAudition'", CheckBox.class);
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tvAudition'", TextView.class);
    // The click handler is attached to the whole llAudition row rather than to the cbAudition
    // checkbox bound above, and it calls auditimCbClick under that exact name.
    view = Utils.findRequiredView(source, R.id.ll_audition, "field 'llAudition' and method 'auditimCbClick'");
    target.llAudition = Utils.castView(view, R.id.ll_audition, "field 'llAudition'", LinearLayout.class);
    viewAudition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.auditimCbClick();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // ivReading receives both the typed field and the click handler recordingBtnClick.
    view = Utils.findRequiredView(source, R.id.iv_reading, "field 'ivReading' and method 'recordingBtnClick'");
    target.ivReading = Utils.castView(view, R.id.iv_reading, "field 'ivReading'", ImageView.class);
    viewReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordingBtnClick();
      }
    });
    target.tvStartReading = Utils.findRequiredViewAsType(source, R.id.tv_start_reading, "field 'tvStartReading'", TextView.class);
    target.llStartReading = Utils.findRequiredViewAsType(source, R.id.ll_start_reading, "field 'llStartReading'", LinearLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails at the check above
    // instead of running again.
    this.target = null;

    target.title_bar = null;
    target.etContent = null;
    target.llStartRecording = null;
    target.llReRecord = null;
    target.ivVoiceAnim = null;
    target.cbAudition = null;
    target.tvAudition = null;
    target.llAudition = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;
    target.llTime = null;
    target.ivReading = null;
    target.tvStartReading = null;
    target.llStartReading = null;
    target.llState = null;

    // Removing each listener drops the activity reference that the anonymous listener captured.
    viewReRecord.setOnClickListener(null);
    viewReRecord = null;
    viewAudition.setOnClickListener(null);
    viewAudition = null;
    viewReading.setOnClickListener(null);
    viewReading = null;
  }
}
