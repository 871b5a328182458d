/*
 * Keeps the TrackerNet base address in private shared preferences and returns the built-in default
 * until one is set. The loader appends a line code directly to this address, so a stored address
 * needs its trailing slash.
 */
package com.evtaren.app.londonTube.core;

import android.content.Context;
import android.content.SharedPreferences;

public class LondonTubePreferences {

    private static final String TRACKER_NET_ADDRESS = "trackerNetAddress";
    private static final String DEFAULT_TRACKER_NET_ADDRESS = "http://cloud.tfl.gov.uk/TrackerNet/PredictionSummary/";

    private final SharedPreferences preferences;

    public LondonTubePreferences(final Context context) {

        preferences = context.getSharedPreferences("londonTube", Context.MODE_PRIVATE);
    }

    public String getTrackerNetAddress() {

        return preferences.getString(TRACKER_NET_ADDRESS, DEFAULT_TRACKER_NET_ADDRESS);
    }

    public void setTrackerNetAddress(final String address) {

        preferences.edit().putString(TRACKER_NET_ADDRESS, address).apply();
    }
}
