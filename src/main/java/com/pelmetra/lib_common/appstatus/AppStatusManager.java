package com.pelmetra.lib_common.appstatus;

/**
 * Holds the app status (AppStatusConstant); it stays STATUS_FORCE_KILLED until the splash screen
 * sets it, so a process restored by the system can be told apart.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
