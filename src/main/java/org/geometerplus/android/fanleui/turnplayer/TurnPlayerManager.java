/*
 * Drives automatic page turning for an FBReaderApp in one of two modes. FLIP turns pages through a
 * handler message that reposts itself. OVER switches the reader to vertical slideScroll animation
 * and starts one nextPage. Each play method stores the reader's Horizontal and Animation options
 * before overriding them, and onStop writes them back. onCreate must supply the reader before any
 * other call, and onPause/onResume stop and restart the flip loop when ControlCoreManager reports
 * turn mode.
 */
package org.geometerplus.android.fanleui.turnplayer;

import android.os.Handler;
import android.os.Message;

import com.dravitro.baselibrary.manager.ControlCoreManager;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;

public class TurnPlayerManager {
	private FBReaderApp reader;
	/**
	 * When no play method has stored options, onStop restores these defaults: horizontal
	 * slideOldStyle.
	 */
	private boolean savedHorizontal = true;
	private TurnMode mode = TurnMode.OVER;
	private final int initialPage;
	private long speed;
	private ZLViewEnums.Animation savedAnimation = ZLViewEnums.Animation.slideOldStyle;
	private boolean wasPaused = false;
	/**
	 * Message 0 turns one page. playFlip posts it first, and each turn posts the next one after the same delay.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					TurnPlayerManager.this.reader.runAction("nextPage");
					// The delay reads speed each time, so a setTurnSpeed change applies from the
					// next turn: speed 10 waits 11 s, speed 20 waits 1 s.
					sendEmptyMessageDelayed(0, (21 - TurnPlayerManager.this.speed) * 1000);
					break;
			}
		}
	};


	/**
	 * The Handler field binds to the Looper of the thread that constructs this object, so build it
	 * on the UI thread.
	 */
	public TurnPlayerManager() {
		this.speed = 10;
		this.initialPage = 0;
	}

	public void onCreate(FBReaderApp application) {
		reader = application;
	}

	public void onResume() {
		// wasPaused is set only by onPause while turn mode is on, so a resume without such a pause
		// redraws nothing.
		if (wasPaused && ControlCoreManager.getInstance().isTurnMode()) {
			reader.getViewWidget().setCanDrawInScrolling(true);
			reader.getViewWidget().repaint();

			if (mode == TurnMode.FLIP) {
				playFlip();
			}

		}
		wasPaused = false;

	}

	public void onPause() {
		if (ControlCoreManager.getInstance().isTurnMode()) {
			reader.getViewWidget().setCanDrawInScrolling(false);
			wasPaused = true;
			if (mode == TurnMode.FLIP) {
				handler.removeCallbacksAndMessages(null);
			}
		}

	}


	public void play() {

		switch (this.mode) {
			case OVER:
				playOver();
				break;

			case FLIP:
				playFlip();
				break;
		}


	}


	public void playOver() {
		handler.removeCallbacksAndMessages(null);
		reader.getViewWidget().getCurrentAnimation().terminate();
		reader.getViewWidget().setCanDrawInScrolling(true);
		savedHorizontal = reader.PageTurningOptions.Horizontal.getValue();
		savedAnimation = reader.PageTurningOptions.Animation.getValue();
		reader.PageTurningOptions.Animation.setValue(ZLViewEnums.Animation.slideScroll);
		reader.PageTurningOptions.Horizontal.setValue(false);
		reader.runAction("nextPage");
	}

	public void playFlip() {
		handler.removeCallbacksAndMessages(null);
		reader.getViewWidget().getCurrentAnimation().terminate();
		reader.getViewWidget().setCanDrawInScrolling(true);
		savedHorizontal = reader.PageTurningOptions.Horizontal.getValue();
		savedAnimation = reader.PageTurningOptions.Animation.getValue();
		reader.PageTurningOptions.Animation.setValue(ZLViewEnums.Animation.slideOldStyle);
		reader.PageTurningOptions.Horizontal.setValue(true);
		long sleepTime = 21 - speed;
		handler.sendEmptyMessageDelayed(0, sleepTime * 1000);
	}


	public void onStop() {

		handler.removeCallbacksAndMessages(null);
		reader.getViewWidget().getCurrentAnimation().terminate();
		// This pair is exactly what playOver sets, so if a repeated play call stored it,
		// horizontal slideOldStyle is restored instead.
		if (!savedHorizontal && savedAnimation == ZLViewEnums.Animation.slideScroll) {
			reader.PageTurningOptions.Animation.setValue(ZLViewEnums.Animation.slideOldStyle);
			reader.PageTurningOptions.Horizontal.setValue(true);
		} else {
			reader.PageTurningOptions.Animation.setValue(savedAnimation);
			reader.PageTurningOptions.Horizontal.setValue(savedHorizontal);
		}

	}


	public void setTurnSpeed(long speed) {
		// An already posted flip message keeps its old delay; the current animation also receives
		// the speed.
		this.speed = speed;
		reader.getViewWidget().getCurrentAnimation().setAnimatedScrollingDelayed(speed);

	}

	public void setTurnMode(TurnMode turnMode) {
		this.mode = turnMode;
	}


}
