/*
 * Registers itself for the application's activity lifecycle so that its one shared instance adds
 * each activity when it is created and removes it when it is destroyed. finishAllActivities then
 * works over that record. init has to run at startup, as MyApplication does, or the list stays
 * empty and nothing gets finished.
 */
package com.cn.melvono.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the list of live activities so that every screen but the given ones can be closed at once
 * (logout, account closure).
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Kept in creation order; an entry leaves only through onActivityDestroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // Iterates over a copy so that removals made by onActivityDestroyed cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matching is by exact class, so a subclass of a kept class is still finished; with no
            // arguments every recorded activity is finished.
            if (!kept.contains(activity.getClass())) activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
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
