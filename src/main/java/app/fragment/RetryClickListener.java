/*
 * Retry handler: a click puts the given fragment's empty view into its loading state, then calls
 * startLockEditFormLoader on that fragment.
 */
package app.fragment;

import android.view.View;

import com.pelnono.apps.android.widget.EmptyView;

public final class RetryClickListener implements View.OnClickListener {

    public final BaseThreadFragment fragment;

    public RetryClickListener(BaseThreadFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        fragment.emptyView.setType(EmptyView.Type.LOADING);
        fragment.startLockEditFormLoader();
    }

}
