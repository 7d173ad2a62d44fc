package com.dravitro.baselibrary.event.main;

/**
 * Removes the books checked in the desk's manage mode.
 */
public class BatchExitDeskEvent {
}
