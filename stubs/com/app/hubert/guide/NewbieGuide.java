// Stand-in for NewbieGuide (com.app.hubert.guide), not served by Maven Central: builds a guide of pages shown over an
// activity, by default only the first time for its label.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static class Builder {
        private final Activity activity;
        private String label = "";
        private boolean alwaysShow;
        private OnGuideChangedListener listener;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Guides with a label show once unless alwaysShow is set. */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * The label is never checked, so an empty label is kept and used as the preference key;
         * the library's own builder throws IllegalArgumentException when no label was set.
         */
        public Controller build() {
            return new Controller(activity, label, alwaysShow, listener, pages);
        }

        public Controller show() {
            Controller controller = build();
            controller.show();
            return controller;
        }
    }
}
