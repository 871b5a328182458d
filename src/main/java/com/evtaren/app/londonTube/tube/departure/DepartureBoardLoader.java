/*
 * Fetches one line's board away from the main thread. load joins the stored base address and the
 * line code, then reads and parses the XML on a new thread. It posts the result to the main
 * looper, where the handler gets it before the refresh indicator is cleared. A failed read or
 * parse is logged and delivered as null. Each call starts its own thread, so overlapping loads
 * report in the order they finish.
 */
package com.evtaren.app.londonTube.tube.departure;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtaren.app.londonTube.core.DataHandler;
import com.evtaren.app.londonTube.core.LondonTubePreferences;
import com.evtaren.app.londonTube.core.RefreshIndicator;

import org.simpleframework.xml.core.Persister;

import java.io.InputStream;
import java.net.URL;

public class DepartureBoardLoader {

    private static final String TAG = "DepartureBoardLoader";

    private final Context context;
    private final DataHandler<DepartureBoard> handler;
    private final RefreshIndicator refreshIndicator;

    public DepartureBoardLoader(final Context context, final DataHandler<DepartureBoard> handler,
                                final RefreshIndicator refreshIndicator) {

        this.context = context;
        this.handler = handler;
        this.refreshIndicator = refreshIndicator;
    }

    public void load(final String lineCode) {

        final String address = new LondonTubePreferences(context).getTrackerNetAddress() + lineCode;
        // The handler is bound to the main looper, not the calling thread's, so results always
        // reach the UI thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());

        new Thread(() -> {

            final DepartureBoard departureBoard = read(address);

            mainThread.post(() -> {

                handler.handle(departureBoard);
                refreshIndicator.setRefreshing(false);
            });
        }).start();
    }

    private static DepartureBoard read(final String address) {

        try (InputStream in = new URL(address).openStream()) {

            // The false argument turns off strict parsing, so elements or attributes that
            // DepartureBoard does not map are skipped instead of failing the read.
            return new Persister().read(DepartureBoard.class, in, false);
        }
        catch (Exception ex) {

            Log.w(TAG, "Cannot read " + address, ex);

            return null;
        }
    }
}
