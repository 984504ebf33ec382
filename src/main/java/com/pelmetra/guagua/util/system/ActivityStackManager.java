/*
 * Tracks open FragmentActivity screens through the application lifecycle callbacks. Each screen is
 * appended when it is created and removed when it is destroyed, so the last entry is the newest
 * screen still alive. The shared instance must be registered before screens are created, because
 * earlier screens are never added. Only the created and destroyed callbacks act, and the rest are
 * empty.
 */
package com.pelmetra.guagua.util.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open FragmentActivity screens in start order. The application registers it with
 * registerActivityLifecycleCallbacks(ActivityStackManager.getInstance()).
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Ordered by creation time, not by which screen is currently in front.
     */
    private final List<FragmentActivity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * The most recently created screen still open, or null.
     */
    public FragmentActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open screen except those of the class kept.
     */
    public void finishAllActivities(Class<? extends Activity> keep) {
        // Loops over a copy so that onActivityDestroyed removing entries cannot disturb the loop.
        // The class must match exactly, so subclasses of keep are finished too. Screens that are
        // already finishing are skipped.
        for (FragmentActivity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            activities.add((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the screen by equality. An activity that was never added, because it is not a
        // FragmentActivity, leaves the list unchanged.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
