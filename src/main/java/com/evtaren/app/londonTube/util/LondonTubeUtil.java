/*
 * Static helpers for applying a platform theme and formatting the current time.
 */
package com.evtaren.app.londonTube.util;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LondonTubeUtil {

    private LondonTubeUtil() {
    }

    /** A platform theme with the action bar that getActionBar() returns. */
    public static void setTheme(final Activity activity) {

        activity.setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
    }

    public static String getTime() {

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. HH is
        // the 24-hour clock, so the result looks like 14:05:09.
        return new SimpleDateFormat("HH:mm:ss", Locale.UK).format(new Date());
    }
}
