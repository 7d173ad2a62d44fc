package com.dravitro.baselibrary.event.circle;

/**
 * Asks the club screen to show its new-member red packet again.
 */
public class NewFreshPocketEvent {
}
