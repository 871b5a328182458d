/*
 * Base fragment that keeps its host activity and splits view setup into subclass hooks.
 * onCreateView inflates the layout named by getViewInt without attaching it, passes it to
 * doCreateView, and calls doRestoreState only when a saved Bundle exists. onSaveInstanceState
 * forwards to doSaveState. Restoring therefore always runs after doCreateView, so a subclass can
 * rely on its views existing when it restores.
 */
package com.evtaren.app.commons.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AbstractListFragment<A extends Activity> extends Fragment {

    protected A activity;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(final Context context) {

        super.onAttach(context);
        activity = (A) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final ViewGroup rootView = (ViewGroup) inflater.inflate(getViewInt(), container, false);
        doCreateView(savedInstanceState, rootView);

        if (savedInstanceState != null) {

            doRestoreState(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
        doSaveState(outState);
    }

    public abstract int getViewInt();

    public abstract void doCreateView(Bundle state, ViewGroup rootView);

    public abstract void doSaveState(Bundle state);

    public abstract void doRestoreState(Bundle savedInstanceState);
}
