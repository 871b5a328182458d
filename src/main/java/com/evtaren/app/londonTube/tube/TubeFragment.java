/*
 * Lists the TubeLine values whose code is not empty as rows in each line's own colours. Tapping a
 * row asks the host LondonTubeActivity to show that line's departure board.
 */
package com.evtaren.app.londonTube.tube;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.evtaren.app.londonTube.LondonTubeActivity;

import java.util.ArrayList;
import java.util.List;

public class TubeFragment extends ListFragment {

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        final List<TubeLine> lines = new ArrayList<>();

        for (TubeLine line : TubeLine.getAllLines()) {

            // Lines with an empty code get no row, so they can never be opened.
            if (!line.code.isEmpty()) {

                lines.add(line);
            }
        }

        setListAdapter(new ArrayAdapter<TubeLine>(getContext(), android.R.layout.simple_list_item_1, lines) {

            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {

                // The stock layout's root is a TextView, so super.getView gives the new or
                // recycled row. Text and both colours are reset on every bind.
                final TextView row = (TextView) super.getView(position, convertView, parent);
                final TubeLine line = getItem(position);
                row.setText(line.displayName);
                row.setBackgroundColor(line.background);
                row.setTextColor(line.foreground);

                return row;
            }
        });
    }

    /**
     * getItemAtPosition reads the filtered adapter, so the position matches the shown rows, not
     * getAllLines. Any other host activity throws ClassCastException.
     */
    @Override
    public void onListItemClick(final ListView listView, final View view, final int position, final long id) {

        ((LondonTubeActivity) getActivity()).showDepartureBoard((TubeLine) listView.getItemAtPosition(position));
    }
}
