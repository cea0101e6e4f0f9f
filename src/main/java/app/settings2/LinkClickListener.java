/*
 * Opens the stored URL in a custom tab when the attached preference is clicked; both switch
 * branches make the same call, so requestType does not change the outcome.
 */
package app.settings2;

import android.content.Context;

import androidx.preference.Preference;

import links.LinkOpener;


public final class LinkClickListener implements Preference.OnPreferenceClickListener {
    public final int requestType;
    public final Context context;
    public final String url;

    public LinkClickListener(Context context, String str, int requestType) {
        this.requestType = requestType;
        this.context = context;
        this.url = str;
    }

    /**
     * Returning true tells the Preference the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.requestType) {
            case 0:
                LinkOpener.openInCustomTab(this.context, this.url);
                return true;
            default:
                LinkOpener.openInCustomTab(this.context, this.url);
                return true;
        }
    }
}
