/*
 * Wraps a view's click listener. Once the wrapped listener has run, each click is reported as a
 * button-click event for the current activity and logged. When a stored preference flag is on, the
 * event id is also shown as a toast and copied to the clipboard.
 */
package com.dravitro.baselibrary.util.hook;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ToastUtils;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Runs the hook callback, if any, and the wrapped listener first, then reports and logs an event id
 * built from the prefix (empty when built with a callback), the String tag and the view id.
 */
public class OnClickListenerProxy implements View.OnClickListener {

	private View.OnClickListener originalListener;
	private HookListenerContract.OnClickListener callback;
	/**
	 * HookClickUtils sets this to the Activity's simple class name.
	 */
	private String eventPrefix;

	public OnClickListenerProxy(View.OnClickListener origin, String eventPrefix) {
		this.originalListener = origin;
		this.eventPrefix = eventPrefix;
	}

	public OnClickListenerProxy(View.OnClickListener origin, HookListenerContract.OnClickListener paramProxy) {
		this.originalListener = origin;
		this.callback = paramProxy;
		this.eventPrefix = "";
	}

	@Override
	public void onClick(final View v) {
		if (callback != null) {
			callback.doInListener(v);
		}
		if (originalListener != null) {
			originalListener.onClick(v);
		}
		// This check runs after both listeners, so they still receive a null view.
		if (v == null) {
			LogUtils.e("hookClick", "v==null");
			return;
		}
		String viewTag ="";
		// With prefix MainActivity, String tag login and id 2131230800, the id is
		// MainActivitylogin2131230800; a null or non-String tag gives MainActivity2131230800.
		if (null!=v.getTag()&&v.getTag() instanceof String){
			viewTag = v.getTag().toString();
			viewTag = eventPrefix + viewTag + v.getId();
		}else {
			viewTag = eventPrefix + v.getId();
		}

		ReportShareEventUtils.reportButtonClick(ActivityManagerUtil.getAppManager().currentActivity(),viewTag);//点击事件上报

		//点击事件toast
		if (SPUtils.getInstance(Utils.getContext()).getBoolean(AppConstants.SP_CLICK_EVENT_TOAST, false)) {
			// Toast and clipboard errors are caught and logged, so they do not reach the caller
			// after the real listener has already run.
			try {
				ToastUtils.showShort(viewTag);
				ClipboardManager cm = (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Label", viewTag);
				cm.setPrimaryClip(clip);
			} catch (Exception e) {
				LogUtils.e("hookClick", "e.getMessage=" + e.getMessage());
			}

		}
		// The event id is logged at error level on every click, whether or not the toast flag is
		// set.
		LogUtils.e("hookClick", "v.getId=" + viewTag);


	}
}
