package com.telvavex.mkyd.ui.circle.view;

/**
 * Told when the guides over a club's plugins have been dismissed.
 */
public interface PlugGuideView {
    void guideEnd();

    void circleFirstGuideEnd();
}
