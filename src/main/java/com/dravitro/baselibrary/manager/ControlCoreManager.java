/*
 * Holds two app-wide mode flags in one lazily created instance. The player manager reads
 * listenMode to decide whether onPause pauses the engine and onResume resumes it. Both flags start
 * false and change only through their setters.
 */
package com.dravitro.baselibrary.manager;

public class ControlCoreManager {

    private static ControlCoreManager instance = null;

    private boolean listenMode = false;
    private boolean turnMode = false;

    public static synchronized ControlCoreManager getInstance() {
        if (instance == null) {
            instance = new ControlCoreManager();
        }
        return instance;
    }

    public ControlCoreManager() {
    }

    public void setListenMode(boolean listenMode) {
        this.listenMode = listenMode;
    }

    public boolean isListenMode() {
        return listenMode;
    }

    public void setTurnMode(boolean turnMode) {
        this.turnMode = turnMode;
    }

    public boolean isTurnMode() {
        return turnMode;
    }
}
