/*
 * Generic findViewById wrappers: the result is cast to the caller's target type unchecked, so a
 * wrong type throws ClassCastException where it is assigned.
 */
package com.evtaren.app.commons;

import android.app.Activity;
import android.view.View;

public final class AppHelper {

    private AppHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(final View view, final int id) {

        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(final Activity activity, final int id) {

        return (T) activity.findViewById(id);
    }
}
