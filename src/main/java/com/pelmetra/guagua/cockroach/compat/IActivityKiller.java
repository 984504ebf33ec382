package com.pelmetra.guagua.cockroach.compat;

import android.os.Message;

/**
 * There is one method per lifecycle stage. Each receives that stage's Message, so an
 * implementation can end the matching activity.
 */
public interface IActivityKiller {
    /**
     * finish launch activity
     *
     * @param msg the launch message
     */
    void finishLaunchActivity(Message msg);

    /**
     * finish resume activity
     *
     * @param msg the resume message
     */
    void finishResumeActivity(Message msg);

    /**
     * finish pause activity
     *
     * @param msg the pause message
     */
    void finishPauseActivity(Message msg);

    /**
     * finish stop activity
     *
     * @param msg the stop message
     */
    void finishStopActivity(Message msg);
}
