/*
 * Shows a screen with a single button that opens the store URL from resources as a new-task intent
 * and then finishes the activity. A malformed URI is reported instead of being launched. On a
 * first creation without saved state, all of the app's notifications are cancelled.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tippingcanoe.hukd.R;

import app.notification.NotificationHelper;
import reporting.ErrorReporter;

public class ObsoleteVersionFragment extends androidx.fragment.app.Fragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((Button) view.findViewById(R.id.button)).setOnClickListener(v -> { try { startActivity(android.content.Intent.parseUri(getString(R.string.preferences_about_play_store_url), 0).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)); requireActivity().finish(); } catch (java.net.URISyntaxException e) { ErrorReporter.report(e); } });
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Marks the lifecycle callback as handled
        super.onActivityCreated(bundle);
        // Skipped when restoring saved state, so notifications are cleared once per fresh showing
        // and not on every recreation.
        if (bundle == null) {
            NotificationHelper notificationHelper = new NotificationHelper(getContext());
            notificationHelper.notificationManager.cancelAll();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_obsolete_version, container, false);
    }
}
