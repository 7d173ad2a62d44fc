/*
 * Plain event holder carrying one flag that is true when the share went through.
 */
package com.dravitro.baselibrary.event.main;

/**
 * Result of sharing a task red packet.
 */
public class TaskPocketShareEvent {
    public boolean shareSuccess;

    public TaskPocketShareEvent(boolean shareSuccess) {
        this.shareSuccess = shareSuccess;
    }
}
