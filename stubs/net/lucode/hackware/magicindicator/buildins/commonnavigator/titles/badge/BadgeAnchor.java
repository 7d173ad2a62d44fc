// Stand-in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator), not served by Maven Central: the edge
// of a title's content (its text) that a badge is placed from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Only two anchors exist in this stub; the library's enum also has the view-edge, centre and other
 * content anchors.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT, CONTENT_TOP
}
