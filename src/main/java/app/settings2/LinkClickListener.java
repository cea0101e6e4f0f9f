package app.settings2;

import android.content.Context;

import androidx.preference.Preference;

import app.support.AppUtils;

import listeners.PreferenceClickListener;

public final class LinkClickListener implements PreferenceClickListener {
    public final int requestType;
    public final Context context;
    public final String url;

    public LinkClickListener(Context context, String str, int requestType) {
        this.requestType = requestType;
        this.context = context;
        this.url = str;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        // Both branches open the same custom tab, so requestType currently has no effect on
        // behaviour.
        switch (this.requestType) {
            case 0:
                AppUtils.launchCustomTabFromContext(this.context, this.url);
                return;
            default:
                AppUtils.launchCustomTabFromContext(this.context, this.url);
                return;
        }
    }
}
