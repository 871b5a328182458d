/*
 * Shows live departures for one tube line in an expandable list. onCreate reads the TubeLine
 * passed as an intent extra, colours the list adapter and action bar from it, and starts a load
 * through DepartureBoardLoader, passing this activity as both the data handler and the refresh
 * indicator. handle then fills the list; the refresh button and a menu item rerun the same load.
 */
package com.evtaren.app.londonTube.tube.departure;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.evtaren.app.commons.AppHelper;
import com.evtaren.app.commons.ads.AdsHelper;
import com.evtaren.app.londonTube.LondonTubeApp;
import com.evtaren.app.londonTube.R;
import com.evtaren.app.londonTube.core.DataHandler;
import com.evtaren.app.londonTube.core.LondonTubePreferences;
import com.evtaren.app.londonTube.core.RefreshIndicator;
import com.evtaren.app.londonTube.tube.TubeLine;
import com.evtaren.app.londonTube.util.LondonTubeUtil;
import com.evtaren.app.londonTube.view.ExpandableListActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class DepartureBoardActivity extends ExpandableListActivityCompat
        implements DataHandler<DepartureBoard>, RefreshIndicator {

    public static final String PARAM_LINE = "line";

    private String lineCode;
    private int background, foreground;

    private ViewGroup buttonPanel;
    private Button refreshButton;
    private ProgressWheel progressWheel;
    private TextView lastUpdatedText;
    private DepartureBoardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // layout picks it up.
        LondonTubeUtil.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.departure_board_list);
        final Bundle extras = getIntent().getExtras();

        // Without extras there is no line to show, so the activity keeps its bare layout and loads
        // nothing.
        if (extras == null) {
            return;
        }

        if (((LondonTubeApp) getApplication()).canRequestAd) {

            AdsHelper ads = AdsHelper.create(this, new LondonTubePreferences(this),true,true, null);

            ads.init2(findViewById(R.id.ads_container),"ca-app-pub-0000000000000000/0000000000");
        }

        // The extra must hold a TubeLine; only its code, colours and display name are kept.
        final TubeLine line = (TubeLine)extras.getSerializable(PARAM_LINE);

        lineCode = line.code;
        background = line.background;
        foreground = line.foreground;

        // The adapter starts empty so the list is in place before the first load returns.
        final List<Station> emptyStations = new ArrayList<>();
        adapter = new DepartureBoardAdapter(this, emptyStations, this.background, foreground);
        setListAdapter(adapter);

        buttonPanel = findViewById(R.id.button_panel);
        progressWheel = AppHelper.findById(this, R.id.progressBar);
        lastUpdatedText = findViewById(R.id.lastUpdatedText);
        refreshButton = findViewById(R.id.refresh_button);

        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        // The first load runs only after the views are bound, because setRefreshing dereferences
        // progressWheel.
        refresh();

        final ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(line.background));
        actionBar.setTitle(line.displayName);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
    }

    private void refresh() {

        // Shows the spinner and disables the button before starting the request; each refresh
        // builds a new loader for the current line code.
        setRefreshing(true);
        (new DepartureBoardLoader(this, this, this)).load(lineCode);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void onRefreshClick(final View view) {

        refresh();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // A menu item with id 3 starts the same load as the button.
        if (item.getItemId() == 3) {

            refresh();

            return true;
        }
        else {

            System.out.println();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {

        progressWheel.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
        if (null != refreshButton) refreshButton.setEnabled(!isRefreshing);
    }

    /**
     * Stations are copied into a new list before reaching the adapter, and a board without
     * stations clears the list; the button panel and timestamp are shown after each result.
     */
    @Override
    public void handle(DepartureBoard departureBoard) {

        if (adapter == null) {

            adapter = new DepartureBoardAdapter(this, new ArrayList<>(departureBoard.stations),
                    this.background, this.foreground);
            setListAdapter(adapter);
        }
        else {

            if (departureBoard == null || departureBoard.stations == null) {

                adapter.setItems(new ArrayList<>());
            }
            else {

                adapter.setItems(new ArrayList<>(departureBoard.stations));
            }
        }

        buttonPanel.setVisibility(View.VISIBLE);
        lastUpdatedText.setText(LondonTubeUtil.getTime());
    }
}
