/*
 * Robolectric tests that drive the app through its views. Before each test, the stored feed
 * address points at the PredictionSummary test resources, LondonTubeActivity is started and the
 * main looper runs. The tests then tap rows and check titles, colours, board contents and started
 * intents using the Start helpers. Board loads run on a real background thread. Tests therefore
 * wait for the progress bar to disappear rather than only idling the looper.
 */
package com.evtaren.app.londonTube;

import static com.evtaren.app.londonTube.Start.find;
import static com.evtaren.app.londonTube.Start.idle;
import static com.evtaren.app.londonTube.Start.tap;
import static com.evtaren.app.londonTube.Start.waitForBoard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evtaren.app.londonTube.core.LondonTubePreferences;
import com.evtaren.app.londonTube.tube.TubeLine;
import com.evtaren.app.londonTube.tube.departure.DepartureBoardActivity;
import com.evtaren.app.londonTube.tube.departure.DepartureBoardLoader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The tall screen makes the lists lay out every row. find only reaches row views that the list has
 * actually created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h3000dp")
public class LondonTubeTest {

    /**
     * This is a URL for the test resources folder. The loader appends a line code to it, so each
     * line's feed is a file in that folder.
     */
    private final String address = getClass().getResource("/PredictionSummary/").toString();
    private LondonTubeActivity activity;

    @Before
    public void start() {

        // The address is stored before the activity exists, so no load ever uses the default
        // online address.
        setAddress(address);
        activity = Robolectric.setupActivity(LondonTubeActivity.class);
        // Runs the pending fragment commits and posted work, so the tabs and rows exist before any
        // test looks for them.
        idle();
    }

    private View screen() {

        return activity.getWindow().getDecorView();
    }

    private void setAddress(String address) {

        new LondonTubePreferences(RuntimeEnvironment.getApplication()).setTrackerNetAddress(address);
    }

    private void assertOverview() {

        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("London Tube", actionBar.getTitle());
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Passing null to find searches for a shown ExpandableListView, so a null result means no
        // board is visible.
        assertNull(find(screen(), null));
    }

    @Test
    public void opensOnTheOverviewWithItsTabs() {

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tube", tabs.getTabAt(0).getText());
        assertEquals("More Apps", tabs.getTabAt(1).getText());
        assertOverview();
    }

    @Test
    public void tubeTabOpensALinesBoardAndBackReturnsToAWorkingOverview() throws InterruptedException {

        TextView central = find(screen(), "Central");
        // TubeFragment sets the row background as a plain colour, so the drawable's colour must
        // equal the line's colour.
        assertEquals(TubeLine.CENTRAL.background, ((ColorDrawable) central.getBackground()).getColor());
        assertEquals(TubeLine.CENTRAL.foreground, central.getCurrentTextColor());
        assertNull(find(screen(), "DLR"));

        tap(screen(), "Central");
        waitForBoard(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Central", actionBar.getTitle());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // A full press, down then up, makes the back key take effect. The activity must stay open
        // and return to the overview rather than finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.isFinishing());
        assertOverview();

        tap(screen(), "Victoria");
        waitForBoard(activity);
        assertEquals("Victoria", actionBar.getTitle());
        // Up is simulated by calling onOptionsItemSelected with the home id, which
        // LondonTubeActivity handles itself.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertOverview();
    }

    @Test
    public void boardShowsStationsPlatformsAndTrainsAndRefreshes() throws InterruptedException {

        tap(screen(), "Central");
        waitForBoard(activity);
        ExpandableListView board = find(screen(), null);
        // The Central test feed holds two stations.
        assertEquals(2, board.getExpandableListAdapter().getGroupCount());
        board.expandGroup(0);
        idle();
        // find compares the whole text while ignoring case, so the trailing full stop must be
        // included.
        TextView bank = find(board, "Bank.");
        assertEquals(TubeLine.CENTRAL.background, ((ColorDrawable) bank.getBackground()).getColor());
        // There is one line per train: minutes padded to seven characters, two spaces, then the
        // destination.
        assertNotNull(find(board, "    Now  Ealing Broadway\n 2 mins  West Ruislip"));
        assertNotNull(find(board, "No train service."));
        assertTrue(((TextView) activity.findViewById(R.id.lastUpdatedText)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // A missing file makes the read fail. The loader then hands on null, and the board ends up
        // empty.
        setAddress("file:///no/such/trackernet/");
        View refresh = activity.findViewById(R.id.refresh_button);
        refresh.performClick();
        // These are checked straight after the click, before the loader's thread can report, while
        // the busy state still shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(refresh.isEnabled());
        waitForBoard(activity);
        // The board keeps the same view as before the refresh. A failed refresh leaves it with
        // zero stations and enables the button again.
        assertEquals(0, board.getExpandableListAdapter().getGroupCount());
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void departureBoardActivityShowsTheLinesBoard() throws InterruptedException {

        Intent intent = new Intent(activity, DepartureBoardActivity.class)
                .putExtra(DepartureBoardActivity.PARAM_LINE, TubeLine.CENTRAL);
        // Started on its own with the line in its intent. It uses the platform action bar, so the
        // test reads getActionBar rather than the support one.
        DepartureBoardActivity boardActivity = Robolectric.buildActivity(DepartureBoardActivity.class, intent).setup().get();
        waitForBoard(boardActivity);

        assertEquals("Central", boardActivity.getActionBar().getTitle());
        assertEquals(2, ((ExpandableListView) boardActivity.findViewById(android.R.id.list)).getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, boardActivity.findViewById(R.id.ads_container).getVisibility());
    }

    @Test
    public void loaderHandsOnNullWhenTheFeedCannotBeParsed() throws InterruptedException {

        // Pointing one folder up makes the loader read robolectric.properties from the resources
        // root. That file is not board XML, so parsing fails.
        setAddress(address + "../");
        // The array starts with a non-null marker, so the loop can tell a result that has not
        // arrived from a delivered null.
        Object[] board = {"not handled"};
        new DepartureBoardLoader(activity, data -> board[0] = data, refreshing -> { }).load("robolectric.properties");
        // Polls up to 500 times at 20 ms, about 10 s in total, and idles the looper each time so
        // the posted result can run.
        for (int i = 0; i < 500 && board[0] != null; i++) {

            Thread.sleep(20);
            idle();
        }
        assertNull(board[0]);
    }

    @Test
    public void moreAppsOpenTheStorePage() {

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the tab switch finish, so the More Apps list is shown before the tap.
        idle();
        tap(screen(), "London Bus");
        // Robolectric records the started intent instead of launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evtaren.app.londonBus", intent.getDataString());
    }
}
