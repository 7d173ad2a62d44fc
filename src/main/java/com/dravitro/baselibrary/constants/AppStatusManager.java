/*
 * A singleton created when the class loads, holding one int status that any entry point can read
 * or overwrite.
 */
package com.dravitro.baselibrary.constants;

/**
 * Whether the process went through the launch screen: -1 until a launch or push entry sets it (a
 * process restored by the system after being killed still reads -1), 2 once started normally.
 */
public class AppStatusManager {
    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Any value is accepted, and nothing here checks it against -1 or 2.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
