package ru.sw.common;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewUtils {

    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Raises the view above its siblings in drawing and touch order.
     */
    public static void bringToFront(View view) {
        view.bringToFront();
    }
}
