/*
 * Wraps the click listener of each view under an Activity's window in an OnClickListenerProxy, so
 * that clicks are reported and logged. startHook gets the views through getAllChildViews and
 * collectChildViews, then passes each one to hookClick with the Activity's simple class name.
 * hookClick uses reflection to reach View's ListenerInfo object, read its mOnClickListener field
 * and write a proxy back into it. The class has one instance, held by a lazily loaded holder
 * class.
 */
package com.dravitro.baselibrary.util.hook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HookClickUtils {

	public static void setViewProxy(View v, final String clickableInfo) {
	}

	/**
	 * hook 单个view的点击事件
	 */
	private void hookClick(final View v, final String clickableInfo) throws IllegalAccessException, InvocationTargetException {

		if (v != null) {
			try {
				Class<?> viewClz = Class.forName("android.view.View");
				if (viewClz != null) {
					// getListenerInfo is not public, so it is looked up as a declared method and
					// made accessible before invoke returns the listener holder of v.
					Method getListenerInfoMetd = viewClz.getDeclaredMethod("getListenerInfo");//获取查找该方法
					getListenerInfoMetd.setAccessible(true);//方法权限
					Object listenerInfoObj = getListenerInfoMetd.invoke(v);//invoke反射调用该方法


					// The click listener is stored in a field of View's nested ListenerInfo class,
					// not on View itself.
					Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
					Field mOnClickFiled = listenerInfoClz.getDeclaredField("mOnClickListener");
					mOnClickFiled.setAccessible(true);//对象属性设置可见
					View.OnClickListener mOnClickListener = (View.OnClickListener) mOnClickFiled.get(listenerInfoObj);

					// Views with no listener, or one already wrapped, are left alone, so running
					// startHook twice does not put a proxy inside a proxy and report each click
					// twice.
					if (mOnClickListener!=null && !(mOnClickListener instanceof OnClickListenerProxy)){
						mOnClickFiled.set(listenerInfoObj, new OnClickListenerProxy(mOnClickListener,clickableInfo ));
					}


				}


			} catch (NoSuchMethodException e) {
				// Lookup failures are only logged or printed, and the view keeps its own listener;
				// IllegalAccessException and InvocationTargetException go to the caller.
				LogUtils.e("hookClick", "NoSuchMethodException=" + e.getMessage());
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * hook 单个view的点击事件，并记录反射失败日志
	 */
	private void hookClickWithLogging(final View v, final String clickableInfo) throws IllegalAccessException, InvocationTargetException {

		// Follows the same steps as hookClick, but the class and field lookups sit in nested try
		// blocks, so each failure is logged with its own message.
		try {
			Class<?> viewClz = Class.forName("android.view.View");
			if (viewClz != null) {
				Method getListenerInfoMetd = viewClz.getDeclaredMethod("getListenerInfo");//获取查找该方法
				getListenerInfoMetd.setAccessible(true);//方法权限
				Object listenerInfoObj = getListenerInfoMetd.invoke(v);//invoke反射调用该方法

				try {
					Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");

					try {
						Field mOnClickFiled = listenerInfoClz.getDeclaredField("mOnClickListener");
						mOnClickFiled.setAccessible(true);//对象属性设置可见
						View.OnClickListener mOnClickListener = (View.OnClickListener) mOnClickFiled.get(listenerInfoObj);
						if (mOnClickListener!=null && !(mOnClickListener instanceof OnClickListenerProxy)){
							mOnClickFiled.set(listenerInfoObj, new OnClickListenerProxy(mOnClickListener,clickableInfo ));
						}

					} catch (NoSuchFieldException e) {
						e.printStackTrace();
						LogUtils.e("hookClick", "NoSuchFieldException=" + e.getMessage());
					}

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					LogUtils.e("hookClick", "ClassNotFoundException=" + e.getMessage());
				}


			}


		} catch (NoSuchMethodException e) {
			LogUtils.e("hookClick", "NoSuchMethodException=" + e.getMessage());
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The holder is initialized on the first getInstance call, and class initialization creates
	 * INSTANCE exactly once, even when the first calls happen at the same time.
	 */
	static class SingletonHolder {
		public static final HookClickUtils INSTANCE = new HookClickUtils();

		private SingletonHolder() {
		}
	}

	private HookClickUtils() {
	}

	public static HookClickUtils getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Only listeners already set when this runs are wrapped; a later setOnClickListener call
	 * replaces the proxy with a plain listener.
	 */
	public void startHook(Activity context) {
		// For example, an Activity of class MainActivity gives the prefix MainActivity to every
		// event id.
		String clickableInfo = context.getClass().getSimpleName();
		List<View> allChildViews = getAllChildViews(context);

		for (View v : allChildViews) {
			if (v != null) {
				try {
					// Reflection errors are printed, and the loop goes on with the next view.
					hookClick(v,clickableInfo);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Wraps the stored listener without the null and proxy checks of hookClick, and catches every
	 * reflection error itself.
	 */
	private void hookClickUnchecked(View v, final String clickableInfo) {
		try {
			Class<?> viewClz = Class.forName("android.view.View");

			Method getListenerInfoMtd = viewClz.getDeclaredMethod("getListenerInfo");
			getListenerInfoMtd.setAccessible(true);
			Object listenerInfoObj = getListenerInfoMtd.invoke(v);

			Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
			Field mOnClickListenerFiled = listenerInfoClz.getDeclaredField("mOnClickListener");
			mOnClickListenerFiled.setAccessible(true);
			View.OnClickListener mOnClickListener = (View.OnClickListener) mOnClickListenerFiled.get(listenerInfoObj);

				mOnClickListenerFiled.set(listenerInfoObj, new OnClickListenerProxy(mOnClickListener,clickableInfo ));


		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}


	}



	public List<View> getAllChildViews(Activity context) {
		// The decor view is not in the returned list; only the views below it are.
		View view = context.getWindow().getDecorView();
		return collectChildViews(view);
	}

	/**
	 * Builds a pre-order, depth-first list: a layout holding buttons A and B gives [layout, A, B],
	 * and a view that is not a ViewGroup gives an empty list.
	 */
	private List<View> collectChildViews(View view) {
		List<View> views = new ArrayList<>();
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;

			for (int i = 0; i < vp.getChildCount(); i++) {
				View child = vp.getChildAt(i);
				views.add(child);
				views.addAll(collectChildViews(child));
			}
		}
		return views;
	}

}
