/*
 * Serves both as a runnable test that starts the app in Robolectric and prints what is on screen,
 * and as the helpers other tests import. The start test takes an optional feed address and line
 * name from system properties. It opens that line's board, expands every station, and prints the
 * title in brackets followed by each visible text. find walks the view tree depth-first, and tap
 * clicks a found row through its ListView. idle and waitForBoard move the main looper forward.
 */
package com.evtaren.app.londonTube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtaren.app.londonTube.core.LondonTubePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The app's start, with Robolectric as its host: see README. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h3000dp")
public class Start {

    @Test
    public void start() throws InterruptedException {

        String address = System.getProperty("address");
        // Without the property, whatever address is already saved, or the default, stays in use.
        if (address != null) new LondonTubePreferences(RuntimeEnvironment.getApplication()).setTrackerNetAddress(address);
        LondonTubeActivity activity = Robolectric.setupActivity(LondonTubeActivity.class);
        View screen = activity.getWindow().getDecorView();
        idle();
        String line = System.getProperty("line");

        // tap returns false when no shown row has that text. So the else branch runs only after a
        // successful tap.
        if (line != null && !tap(screen, line)) {

            System.out.println("No line \"" + line + "\" on the Tube tab.");
        }
        else if (line != null) {

            waitForBoard(activity);
            ExpandableListView board = find(screen, null);
            for (int i = 0; i < board.getExpandableListAdapter().getGroupCount(); i++) board.expandGroup(i);
            idle();
        }

        System.out.println("[" + activity.getSupportActionBar().getTitle() + "]");
        print(screen);
    }

    public static void idle() {

        // Runs only the main-looper work that falls due within 100 ms of fake time. It does not
        // wait for real background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the shown list row with this text, if there is one. */
    public static boolean tap(View screen, String text) {

        TextView row = find(screen, text);
        if (row == null) return false;
        // Assumes the row's direct parent is a ListView. getPositionForView maps the row back to
        // its adapter position.
        ListView list = (ListView) row.getParent();
        return list.performItemClick(row, list.getPositionForView(row), 0);
    }

    public static void waitForBoard(android.app.Activity activity) throws InterruptedException {

        idle();
        // Gives up silently after 500 rounds of 20 ms, about 10 s, so only the caller's asserts
        // reveal a timeout.
        for (int i = 0; i < 500 && activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {

            Thread.sleep(20);
            idle();
        }
    }

    /** The shown TextView with this text, or with null the shown ExpandableListView. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, String text) {

        // A view that is not VISIBLE is skipped along with its whole subtree. This leaves out
        // fragments hidden under a board.
        if (view.getVisibility() != View.VISIBLE) return null;
        // null matches any ExpandableListView. Otherwise the match is a TextView whose whole text
        // equals the target, ignoring case. The first match in depth-first order is returned.
        if (text == null ? view instanceof ExpandableListView
                : view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {

            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return (T) found;
        }
        return null;
    }

    private static void print(View view) {

        // getGlobalVisibleRect is false for views that are off screen or clipped away, so only
        // text a user could see is printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
