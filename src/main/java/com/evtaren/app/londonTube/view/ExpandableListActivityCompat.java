/*
 * Subclass that adds nothing to ExpandableListActivity.
 */
package com.evtaren.app.londonTube.view;

import android.app.ExpandableListActivity;

public class ExpandableListActivityCompat extends ExpandableListActivity {
}
