// Stand-in for NewbieGuide's Controller (com.app.hubert.guide), not served by Maven Central: shows a guide's pages one
// after another over the activity's content and removes the guide.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.List;

/**
 * Unlike NewbieGuide's Controller, this stub has no page-change listener, showPage(int),
 * showPreviewPage or resetLabel, so pages only move forward.
 */
public class Controller {
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener listener;
    private final List<GuidePage> pages;
    private GuideLayout current;
    private int index;

    public Controller(Activity activity, String label, boolean alwaysShow, OnGuideChangedListener listener, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.listener = listener;
        this.pages = pages;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless this label was shown before (and alwaysShow is off). */
    public void show() {
        if (activity == null || pages.isEmpty() || current != null) {
            return;
        }
        // The library counts how often a label was shown and compares that with a configurable
        // show count. This stub keeps one boolean per label, so a guide shows at most once unless
        // alwaysShow is set.
        if (!alwaysShow && prefs().getBoolean(label, false)) {
            return;
        }
        prefs().edit().putBoolean(label, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                index = 0;
                showPage(content);
                if (listener != null) {
                    listener.onShowed(Controller.this);
                }
            }
        });
    }

    private void showPage(ViewGroup content) {
        if (current != null) {
            content.removeView(current);
        }
        current = new GuideLayout(activity, pages.get(index));
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the next page, or removes the guide after the last one. */
    public void showNextPage() {
        if (current == null) {
            return;
        }
        if (index + 1 < pages.size()) {
            index++;
            showPage((ViewGroup) current.getParent());
        } else {
            remove();
        }
    }

    /** Removes the whole guide. */
    public void remove() {
        if (current == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** One page: the dimmed background with holes for the highlights, and the page's layout. */
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GuideLayout.this.page.isEverywhereCancelable()) {
                        showNextPage();
                    }
                }
            });
            if (page.getLayoutRes() != 0) {
                View view = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
                addView(view);
                for (int id : page.getClickToNextIds()) {
                    View button = view.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNextPage();
                            }
                        });
                    }
                }
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(view, Controller.this);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight h : page.getHighLights()) {
                RectF r = h.rectIn(this);
                canvas.drawRoundRect(r, h.radius(), h.radius(), clear);
            }
        }
    }
}
