/*
 * Applies window insets to a header activity in one of two modes. Mode 0 pushes the empty view
 * down by the top inset, once. Any other mode registers a single image scaler whose collapsed
 * height is the top inset. The insets are returned unchanged.
 */
package app.header;

import android.view.ViewGroup;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public final class HeaderInsetsListener implements OnApplyWindowInsetsListener {

    public final int mode;
    public final HeaderTabActivity header;

    public HeaderInsetsListener(HeaderTabActivity header, int mode) {
        this.mode = mode;
        this.header = header;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (mode) {
            case 0:
                HeaderTabActivity header = this.header;
                // Insets can be dispatched many times; the flag on the activity keeps the margin
                // from growing on each pass.
                if (!header.topMarginApplied) {
                    // modify top margin
                    ViewGroup.MarginLayoutParams emptyViewLp = (ViewGroup.MarginLayoutParams) header.emptyView
                            .getLayoutParams();
                    emptyViewLp.topMargin += insets.getSystemWindowInsetTop();
                }
                header.topMarginApplied = true;

                break;
            default:
                header = this.header;
                if (header.headerImageScaler == null) {
                    header.headerImageScaler = new HeaderImageScaler(header.headerImage,
                            header.firstHalfView, insets.getSystemWindowInsetTop());
                } else {
                    // remove the old one
                    header.appBarLayout.removeOnOffsetChangedListener(header.headerImageScaler);
                }
                // Removing in the else branch before adding keeps this one scaler registered once
                // across repeated passes. Its collapsed height stays the value from the first
                // pass.
                header.appBarLayout.addOnOffsetChangedListener(header.headerImageScaler);
                break;
        }
        return insets;
    }
}
