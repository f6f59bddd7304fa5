/*
 * Runs doInBackground on a new worker thread, with onBeforeTask called first on the caller's
 * thread and onAfterTask posted afterwards to the activity's UI thread; subclasses override these
 * empty hooks.
 */
package ru.sw.common;

import android.app.Activity;

/**
 * Background task runner
 */
public class BackgroundTask {

    public void onBeforeTask() {

    }

    /**
     * run this method in background thread!
     */
    public void doInBackground() {

    }

    public void onAfterTask() {

    }

    public void execute(final Activity activity) {
        this.onBeforeTask();
        new Thread() {
            @Override
            public void run() {
                BackgroundTask.this.doInBackground();

                // Posting only after doInBackground returns keeps onAfterTask strictly after the
                // work.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BackgroundTask.this.onAfterTask();
                    }
                });
            }
        }.start();
    }

}
