// Stand-in for the Google Analytics SDK logger (outside SDK, not rebuilt): holds the level that
// decides whether Tracker logs its hits.
package com.google.android.gms.analytics;

public class Logger {
    /** 0 verbose, 1 info, 2 warning, 3 error; the SDK starts at warning. */
    int level = 2;

    public void setLogLevel(int level) {
        this.level = level;
    }
}
