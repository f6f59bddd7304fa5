/*
 * Forwards each activity lifecycle callback to every listener registered through addListener, in
 * the order they were added. Nothing checks for duplicates, so a listener added twice receives
 * each callback twice.
 */
package ru.sw.common;

import android.app.Activity;

import java.util.ArrayList;

public class CompositeActivityListener extends ActivityListener {

    /**
     * Adding a listener from inside one of these callbacks changes the list while it is being
     * iterated, which ArrayList's iterator rejects with ConcurrentModificationException. An
     * exception thrown by one listener skips the remaining listeners for that callback.
     */
    private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onStart(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onStart(activity);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onCreate(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (ActivityListener activityListener : listeners) {
            activityListener.onDestroy(activity);
        }
    }
}
