/*
 * Shows live departures for one tube line as a fragment inside LondonTubeActivity, in the same way
 * as the departure activity. doCreateView binds the views and, when arguments carry a TubeLine,
 * stores its code and colours, styles the support action bar and installs an empty adapter;
 * onViewCreated then starts a load whose results arrive in handle. While resumed, the root view
 * holds focus so a released back key returns the host to its previous fragment.
 */
package com.evtaren.app.londonTube.tube.departure;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.evtaren.app.commons.AppHelper;
import com.evtaren.app.commons.view.AbstractListFragment;
import com.evtaren.app.londonTube.LondonTubeActivity;
import com.evtaren.app.londonTube.R;
import com.evtaren.app.londonTube.core.DataHandler;
import com.evtaren.app.londonTube.core.RefreshIndicator;
import com.evtaren.app.londonTube.tube.TubeLine;
import com.evtaren.app.londonTube.util.LondonTubeUtil;

import java.util.ArrayList;
import java.util.List;

public final class DepartureBoardFragment extends AbstractListFragment<LondonTubeActivity>
        implements DataHandler<DepartureBoard>, RefreshIndicator {

    private String lineCode;
    private int background, foreground;

    private ViewGroup buttonPanel;
    private Button refreshButton;
    private ProgressWheel progressWheel;
    private TextView lastUpdatedText;
    private DepartureBoardAdapter adapter;
    private ExpandableListView listView;

    private void refresh() {

        setRefreshing(true);
        (new DepartureBoardLoader(getContext(), this, this)).load(lineCode);
    }

    @Override
    public void doSaveState(Bundle state) {

    }

    @Override
    public void doCreateView(Bundle state, ViewGroup rootView) {

        buttonPanel = AppHelper.findById(rootView, R.id.button_panel);
        progressWheel = AppHelper.findById(rootView, R.id.progressBar);
        lastUpdatedText = AppHelper.findById(rootView, R.id.lastUpdatedText);

        refreshButton = AppHelper.findById(rootView, R.id.refresh_button);
        // Clearing the transformation method drops any all-caps styling the button theme applies,
        // so the label shows as written.
        refreshButton.setTransformationMethod(null);
        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        listView = AppHelper.findById(rootView, android.R.id.list);

        // Without arguments no line code, colours or adapter are set, and the action bar is left
        // unchanged.
        if (getArguments() != null) {

            final TubeLine line = (TubeLine) getArguments().getSerializable(DepartureBoardActivity.PARAM_LINE);

            lineCode = line.code;
            background = line.background;
            foreground = line.foreground;

            final ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(line.background));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setTitle(line.displayName);
            // The host's back arrow is switched on alongside the line-coloured action bar.
            activity.showBackButtonOnToolbar(true);

            final List<Station> emptyStations = new ArrayList<>();
            adapter = new DepartureBoardAdapter(getContext(), emptyStations, this.background, foreground);
            listView.setAdapter(adapter);
        }
    }

    private void onRefreshClick(final View view) {

        refresh();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The view must be focusable and focused to receive key events; the listener is reattached
        // on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view, keyCode, event) -> handleKeyEvent(view, keyCode, event));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // A load starts each time the view is created, including when the fragment comes back from
        // the back stack.
        refresh();
    }

    @Override
    public void doRestoreState(Bundle savedInstanceState) {

    }

    private boolean handleKeyEvent(View view, int keyCode, KeyEvent keyevent) {

        // Only the key release is acted on, so a single press navigates once; the down event is
        // left unconsumed.
        if (keyevent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

            // A missing or finishing host cannot switch fragments, so the key is passed on.
            if (null == activity || activity.isFinishing()) return false;

            activity.showPreviousFragment();

            return true;
        }

        return false;
    }

    @Override
    public int getViewInt() {

        return R.layout.departure_board_list;
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {

        progressWheel.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
        if (null != refreshButton) refreshButton.setEnabled(!isRefreshing);
    }

    @Override
    public void handle(DepartureBoard departureBoard) {

        // Stations are copied before reaching the adapter and an empty board clears the list;
        // unlike the activity, this method does not touch the button panel.
        if (adapter == null) {

            adapter = new DepartureBoardAdapter(getContext(), new ArrayList<>(departureBoard.stations),
                    this.background, this.foreground);
            listView.setAdapter(adapter);
        }
        else {

            if (departureBoard == null || departureBoard.stations == null) {

                adapter.setItems(new ArrayList<>());
            }
            else {

                adapter.setItems(new ArrayList<>(departureBoard.stations));
            }
        }

        lastUpdatedText.setText(LondonTubeUtil.getTime());
    }
}
