package com.evtaren.app.londonTube;

import android.app.Application;

/**
 * canRequestAd is a public mutable field, so any code holding the application may change it.
 */
public class LondonTubeApp extends Application {

    /** No consent flow exists in this app: ads may be requested. */
    public boolean canRequestAd = true;
}
