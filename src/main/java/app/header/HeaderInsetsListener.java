package app.header;

import app.layout.ChildLayoutParams;
import app.view.ApiClient;
import app.view.ThreadMetaDataBinding;

import android.view.View;

public final class HeaderInsetsListener implements ApiClient {

    public final int mode;
    public final HeaderTabActivity header;

    public HeaderInsetsListener(HeaderTabActivity header, int mode) {
        this.mode = mode;
        this.header = header;
    }

    @Override
    public final ThreadMetaDataBinding onApplyWindowInsets(View v, ThreadMetaDataBinding insets) {
        // Mode 0 shifts the empty view below the status bar; any other mode wires the image scaler
        // to the app bar.
        switch (mode) {
            case 0:
                HeaderTabActivity header = this.header;
                // Insets can be dispatched many times; the flag keeps the top inset from being
                // added to the margin more than once.
                if (!header.topMarginApplied) {
                    // modify top margin
                    ChildLayoutParams emptyViewLp = (ChildLayoutParams) header.emptyView
                            .getLayoutParams();
                    emptyViewLp.topMargin += insets.getTopInset();
                }
                header.topMarginApplied = true;

                break;
            default:
                header = this.header;
                // The scaler is built once with the first top inset seen; later passes remove and
                // re-add it so it is never registered twice.
                if (header.headerImageScaler == null) {
                    header.headerImageScaler = new HeaderImageScaler(header.headerImage,
                            header.firstHalfView, insets.getTopInset());
                } else {
                    // remove the old one
                    header.appBarLayout.removeOnOffsetChangedListener(header.headerImageScaler);
                }
                header.appBarLayout.addOnOffsetChangedListener(header.headerImageScaler);
                break;
        }
        return insets;
    }
}
