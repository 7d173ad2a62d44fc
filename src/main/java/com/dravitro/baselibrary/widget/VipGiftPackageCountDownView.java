/*
 * Shows a countdown of hours, minutes and seconds in an inflated layout, driven by a main-looper
 * Handler that ticks once a second. setEndTime stores a number of remaining seconds and starts the
 * loop; each tick redraws the fields through updateTime, then decrements the count until it goes
 * negative, when the listener's finish is called and ticking ends. stopCountDown cancels pending
 * ticks and drops the handler.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

public class VipGiftPackageCountDownView extends LinearLayout {

  private String prefixText;
  private String suffixText;
  private TextView hourView, minuteView, secondView;
  private long startTime;
  private Drawable backgroundDrawable, separatorDrawable;

  private int defaultTextSize = 18;
  private int paddingRight = 0;
  private int paddingLeft = 0;
  private int paddingTop = 0;
  private Context context;
  private long remainingSeconds;
  private long remainingMillis;
  private OnCountTimeListener timeListener;

  public VipGiftPackageCountDownView(Context context) {
    this(context, null);
  }

  public VipGiftPackageCountDownView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    // The one-argument constructor also reaches here, so both of these constructors inflate the
    // layout after the three-argument super call.
    init(context, attrs);
  }

  public VipGiftPackageCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs) {
    this.context = context;

    View view = LayoutInflater.from(this.context).inflate(R.layout.layout_vip_gift_package_count_down, this);
    hourView = (TextView) view.findViewById(R.id.tv_h);
    minuteView = (TextView) view.findViewById(R.id.tv_s);
    secondView = (TextView) view.findViewById(R.id.tv_m);
  }

  public void setEndTime(long endTime) {
    // The value is treated as seconds remaining; zero or negative values are stored but start no
    // ticking.
    this.remainingSeconds = endTime;
    if (endTime > 0) {
      startTicking();
    }
  }

  private void updateTime() {
    remainingMillis = remainingSeconds * 1000L;
    if (remainingMillis < 0) {
      if (timeListener != null)
        timeListener.finish();
    } else {
      long day = remainingMillis / (24 * 60 * 60 * 1000);
      long hour = (remainingMillis - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
      long minute = (remainingMillis - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
      // Days are folded into hours below, so 90061 s shows 25:01:01; because the millis are whole
      // seconds, the rounding here is exact.
      long second = Math.round((remainingMillis % (60 * 1000)) / 1000f);
      if (day > 0) {
        hour += (day * 24);
      }
      // Each field is padded to at least two digits, and hours may run past two.
      if (hour >= 10) {
        hourView.setText(hour + "");
      } else {
        hourView.setText("0" + hour);
      }
      if (minute >= 10) {
        minuteView.setText(minute + "");
      } else {
        minuteView.setText("0" + minute);
      }
      if (second >= 10) {
        secondView.setText(second + "");
      } else {
        secondView.setText("0" + second);
      }
    }
  }

  public void stopCountDown() {
    if (mTickHandler != null) {
      mTickHandler.removeMessages(0);
      mTickHandler = null;
    }
  }

  private void startTicking() {
    // Clearing pending ticks before sending an immediate one keeps repeated setEndTime calls from
    // running two loops; once stopCountDown has nulled the handler, nothing restarts it.
    if (mTickHandler != null) {
      mTickHandler.removeMessages(0);
      mTickHandler.sendEmptyMessage(0);
    }
  }

  private Handler mTickHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      updateTime();
      // With setEndTime(2), ticks show 2, 1 and 0 seconds, then the fourth tick sees -1, calls
      // finish and stops rescheduling.
      if (remainingMillis >= 0) {
        remainingSeconds--;
        sendEmptyMessageDelayed(0, 1000);
      } else {
        removeMessages(0);
      }
    }
  };

  public void setTimeListener(OnCountTimeListener timeListener) {
    this.timeListener = timeListener;
  }


  /**
   * Notified on the main thread once the tick loop finds the count below zero.
   */
  public interface OnCountTimeListener {
    void finish();
  }
}
