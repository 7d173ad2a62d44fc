// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: the
// mark drawn under the titles of a CommonNavigator, given the titles' bounds and the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Titles' bounds arrive as plain Rects here; the library passes PositionData, which also carries
 * each title's content bounds.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title in the navigator, after every layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
