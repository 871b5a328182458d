/*
 * Lists app names from one string array; a tap opens a market: URI for the package at the same
 * position.
 */
package com.evtaren.app.londonTube.crosslink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.evtaren.app.londonTube.R;

public class MoreAppsFragment extends ListFragment {

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.more_apps_names)));
    }

    @Override
    public void onListItemClick(final ListView listView, final View view, final int position, final long id) {

        // The arrays are paired by index, so they must stay in the same order. A shorter package
        // array throws ArrayIndexOutOfBoundsException.
        final String appPackage = getResources().getStringArray(R.array.more_apps_packages)[position];
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
    }
}
