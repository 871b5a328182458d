/*
 * Hosts a two-tab pager whose first page is the tube fragment and second the more-apps fragment.
 * setupViews attaches a state-saving adapter built on the child fragment manager and links the tab
 * strip to the pager, so tab labels come from getPageTitle. Both page fragments are created once
 * with this fragment and handed back whenever the adapter asks for a page.
 */
package com.evtaren.app.londonTube.tube;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtaren.app.commons.AppHelper;
import com.evtaren.app.londonTube.LondonTubeActivity;
import com.evtaren.app.londonTube.R;
import com.evtaren.app.londonTube.crosslink.MoreAppsFragment;

public class TubeOverviewFragment extends Fragment {

    private static final String TAG = "TubeOverviewFragment";

    private final String [] tabTitles = new String[] {"Tube", "More Apps"};
    private final TubeFragment tubeFragment = new TubeFragment();
    private final MoreAppsFragment moreAppsFragment = new MoreAppsFragment();

    private LondonTubeActivity activity;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyPagerAdapter pagerAdapter;

    private Fragment currentFragment;

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        // The cast makes the fragment usable only inside LondonTubeActivity; any other host throws
        // ClassCastException on attach.
        activity = (LondonTubeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {

            return null;
        }

        final View rootView = inflater.inflate(
                R.layout.tube_overview, container, false);

        setupViews(rootView, savedInstanceState);

        return rootView;
    }

    private void setupViews(View rootView, Bundle savedInstanceState) {

        tabLayout = AppHelper.findById(rootView, R.id.tab_layout);
        viewPager = AppHelper.findById(rootView, R.id.pager);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        Resources r = getResources();
        // Converts 0 dp to pixels, which is 0 on every density, so pages sit edge to edge.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
        viewPager.setPageMargin(margin);

        tabLayout.setupWithViewPager(viewPager);

        // Only a fresh start forces the first tab; after recreation the pager keeps the page it
        // restored.
        if (savedInstanceState == null) {

            viewPager.setCurrentItem(0);
        }
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(final FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {

            // The page count follows the title array, so adding a page means adding both a title
            // and a case in getItem.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(final int position) {

            Log.d(TAG, "position: " + position);

            switch(position) {

                case 0:
                    // The same instance is returned on every call; currentFragment records the
                    // last page the adapter built, which need not be the page on screen.
                    currentFragment = tubeFragment;
                    break;
                case 1:
                    currentFragment = moreAppsFragment;
                    break;
                default:
                    currentFragment = null;
                    break;
            }

            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(final int position) {

            return tabTitles[position];
        }

        @Override
        public int getItemPosition(final Object object) {

            // POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds all pages
            // instead of keeping them.
            return POSITION_NONE;
        }
    }
}
