/*
 * Hosts two fragments in the content area: the line overview and, over it, one line's departure
 * board. showDepartureBoard hides the overview and adds a board built from the line.
 * showPreviousFragment removes any board, shows the overview again, and resets the action bar to
 * the overview colour and title with no Up button. The toolbar's Up (home) item takes the same
 * path. The overview field is set in onCreate, and both methods rely on it.
 */
package com.evtaren.app.londonTube;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtaren.app.londonTube.tube.TubeLine;
import com.evtaren.app.londonTube.tube.TubeOverviewFragment;
import com.evtaren.app.londonTube.tube.departure.DepartureBoardActivity;
import com.evtaren.app.londonTube.tube.departure.DepartureBoardFragment;

public class LondonTubeActivity extends AppCompatActivity {

    private static final String OVERVIEW = "overview";
    private static final String DEPARTURE_BOARD = "departureBoard";

    private TubeOverviewFragment overview;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the overview, so looking it
        // up by tag avoids adding a second copy.
        overview = (TubeOverviewFragment) fragmentManager.findFragmentByTag(OVERVIEW);

        if (overview == null) {

            overview = new TubeOverviewFragment();
            fragmentManager.beginTransaction().add(android.R.id.content, overview, OVERVIEW).commit();
            // On a first start no board exists yet, and commit is asynchronous, so this call only
            // sets up the action bar.
            showPreviousFragment();
        }
    }

    /** Shows the line's departure board over the overview, which is kept as it is. */
    public void showDepartureBoard(final TubeLine line) {

        final Bundle arguments = new Bundle();
        arguments.putSerializable(DepartureBoardActivity.PARAM_LINE, line);
        final DepartureBoardFragment departureBoard = new DepartureBoardFragment();
        departureBoard.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().hide(overview)
                .add(android.R.id.content, departureBoard, DEPARTURE_BOARD).commit();
    }

    public void showPreviousFragment() {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment departureBoard = fragmentManager.findFragmentByTag(DEPARTURE_BOARD);

        if (departureBoard != null) {

            // Removing the board and showing the overview happen in one transaction, so the screen
            // is never left with both hidden.
            fragmentManager.beginTransaction().remove(departureBoard).show(overview).commit();
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.overview_action_bar)));
        actionBar.setTitle(R.string.app_name);
        // The Up button shown while a board is open is turned off here, so returning always leaves
        // the overview without it.
        showBackButtonOnToolbar(false);
    }

    public void showBackButtonOnToolbar(final boolean show) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            showPreviousFragment();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
