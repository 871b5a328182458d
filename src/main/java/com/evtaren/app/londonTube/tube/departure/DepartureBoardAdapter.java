/*
 * Feeds an ExpandableListView with stations as groups and their platforms as children. Station
 * rows use the background and foreground colours given at construction. Each platform row shows
 * the platform name above its arrival text. setItems replaces the whole station list and asks the
 * view to redraw. Ids are plain positions, and hasStableIds returns false.
 */
package com.evtaren.app.londonTube.tube.departure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

public class DepartureBoardAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final int background, foreground;
    /**
     * This field is not final because setItems replaces it. It must not be null, since
     * getGroupCount calls size on it.
     */
    private List<Station> stations;

    public DepartureBoardAdapter(final Context context, final List<Station> stations,
                                 final int background, final int foreground) {

        this.inflater = LayoutInflater.from(context);
        this.stations = stations;
        this.background = background;
        this.foreground = foreground;
    }

    public void setItems(final List<Station> stations) {

        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {

        return stations.size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {

        final List<Platform> platforms = getGroup(groupPosition).platforms;

        // A station whose platforms are null counts as having none. The list then never asks
        // getChild, which does not check for null, about it.
        return platforms == null ? 0 : platforms.size();
    }

    @Override
    public Station getGroup(final int groupPosition) {

        return stations.get(groupPosition);
    }

    @Override
    public Platform getChild(final int groupPosition, final int childPosition) {

        return getGroup(groupPosition).platforms.get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {

        // convertView is reused when the list passes one. The cast relies on
        // simple_expandable_list_item_1 having a TextView as its root. The colours are set again
        // on every bind, like the text.
        final TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(getGroup(groupPosition).name);
        view.setBackgroundColor(background);
        view.setTextColor(foreground);

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             final View convertView, final ViewGroup parent) {

        // The two-line stock layout provides text1 and text2. Both are rewritten on every bind, so
        // a recycled row keeps no stale text.
        final View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        final Platform platform = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(platform.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(platform.getArrivalDisplay());

        return view;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {

        // Platform rows are for display only and cannot be selected.
        return false;
    }
}
