/*
 * Tracks live activities through Application lifecycle callbacks. init empties the list and
 * registers the singleton. After that, each created activity is added and each destroyed one
 * removed. finishAllActivities asks every tracked activity to finish. Activities created before
 * init runs are never recorded.
 */
package com.ixsalix.huixinxuan.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that they can all be closed at once.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        activities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void finishAllActivities() {
        // Loops over a copy, so removals made in onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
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
