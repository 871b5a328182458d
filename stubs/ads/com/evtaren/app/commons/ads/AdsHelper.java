// Stand-in for the maker's ad library, which is not rebuilt here: it requests and shows no ad.
package com.evtaren.app.commons.ads;

import android.app.Activity;

public final class AdsHelper {

    private AdsHelper() {
    }

    public static AdsHelper create(Activity activity, Object preferences, boolean banner, boolean interstitial,
                                   Object listener) {

        return new AdsHelper();
    }

    public void init2(BannerAdsContainer container, String adUnitId) {

        container.setVisibility(android.view.View.GONE);
    }
}
