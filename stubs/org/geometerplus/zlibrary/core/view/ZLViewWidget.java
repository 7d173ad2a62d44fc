// Stand-in for the e-book engine's page widget (ZLViewWidget): what draws the pages of the open chapter.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
    void repaint();

    void setCanDrawInScrolling(boolean canDraw);

    AnimationProvider getCurrentAnimation();

    /** The running page-turn animation. */
    interface AnimationProvider {
        void terminate();

        void setAnimatedScrollingDelayed(long speed);
    }
}
