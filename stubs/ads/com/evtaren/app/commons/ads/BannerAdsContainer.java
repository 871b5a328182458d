// Stand-in for the maker's ad banner view: an empty frame that holds no ad.
package com.evtaren.app.commons.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerAdsContainer extends FrameLayout {

    public BannerAdsContainer(Context context, AttributeSet attrs) {

        super(context, attrs);
    }
}
