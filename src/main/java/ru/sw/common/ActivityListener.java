package ru.sw.common;

import android.app.Activity;

/**
 * Receives an activity's lifecycle callbacks. Every callback is empty, so a subclass overrides only
 * the ones it needs.
 */
public abstract class ActivityListener {

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
