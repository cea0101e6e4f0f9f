/*
 * On every app bar offset change, passes the window, the total scroll range and the current offset
 * to a system bar tinting helper. The two colors it receives are the activity's status bar color
 * and the theme's surface color.
 */
package app.header;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;

import app.display.ColorAttribute;
import app.display.ColorInteger;

import systembars.StackColorsHelper;

public final class StatusBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HeaderTabActivity activity;

    public StatusBarOffsetListener(HeaderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        StackColorsHelper.tintSystemBars(activity.getWindow(), activity,
                totalScrollRange, verticalOffset, true,
                new ColorInteger(activity.statusBarColor),
                new ColorAttribute(R.attr.colorSurface));
    }
}
