/*
 * Names the two automatic page-turn modes TurnPlayerManager switches between.
 */
package org.geometerplus.android.fanleui.turnplayer;

public enum TurnMode {
	OVER,
	FLIP
}
