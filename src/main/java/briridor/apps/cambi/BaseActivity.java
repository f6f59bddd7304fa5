/*
 * Base activity that, in each lifecycle callback, runs the superclass step first, then the
 * analytics tracker, then a composite of registered listeners. Every logEvent overload goes to
 * that same tracker. A listener added after onCreate has returned misses that onCreate call unless
 * a subclass dispatches it again through getLifecycleHelper.
 */
package briridor.apps.cambi;

import android.os.Bundle;

import java.util.Map;

import briridor.apps.cambi.analytics.AnalyticsEvent;
import briridor.apps.cambi.analytics.AnalyticsFactory;
import briridor.apps.cambi.analytics.AnalyticsTracker;
import briridor.apps.cambi.state.PurchaseHost;

import ru.sw.common.ActivityListener;
import ru.sw.common.CompositeActivityListener;

public class BaseActivity extends PurchaseHost {
    /**
     * Starts empty and receives each lifecycle callback after the analytics tracker has handled
     * it.
     */
    private CompositeActivityListener lifecycleHelper = new CompositeActivityListener();

    public void addLifecycleListener(ActivityListener listener) {
        lifecycleHelper.addListener(listener);
    }

    /**
     * Exposed so a subclass can replay a callback, such as onCreate, to listeners it registered
     * late.
     */
    public CompositeActivityListener getLifecycleHelper() {
        return lifecycleHelper;
    }

    private AnalyticsTracker eventTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // eventTracker stays null until this line, so the logEvent overloads and the later
        // callbacks depend on onCreate having run first.
        eventTracker = AnalyticsFactory.createTracker(this);
        eventTracker.onCreate(this);
        lifecycleHelper.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventTracker.onStart(this);
        lifecycleHelper.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventTracker.onResume(this);
        lifecycleHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventTracker.onPause(this);
        lifecycleHelper.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventTracker.onStop(this);
        lifecycleHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventTracker.onDestroy(this);
        lifecycleHelper.onDestroy(this);
    }

    /**
     * All five overloads pass the event, and any value or parameter map, straight to the tracker
     * without checks.
     */
    public void logEvent(AnalyticsEvent event) {
        eventTracker.logEvent(event);
    }

    public void logEvent(AnalyticsEvent event, boolean value) {
        eventTracker.logEvent(event, value);
    }

    public void logEvent(AnalyticsEvent event, int value) {
        eventTracker.logEvent(event, value);
    }

    public void logEvent(AnalyticsEvent event, String value) {
        eventTracker.logEvent(event, value);
    }

    public void logEvent(AnalyticsEvent event, Map<String, String> params) {
        eventTracker.logEvent(event, params);
    }
}
