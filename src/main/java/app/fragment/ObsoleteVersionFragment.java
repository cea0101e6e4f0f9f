package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tippingcanoe.hukd.R;

import app.notification.NotificationHelper;
import app.ui.actions.ClickHandler;

/**
 * Screen shown for an app version that can no longer be used; its button action is handled by
 * ClickHandler.
 */
public class ObsoleteVersionFragment extends androidx.fragment.app.Fragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((Button) view.findViewById(R.id.button)).setOnClickListener(new ClickHandler(this, 6));
    }

    @Override
    public final void m0(Bundle bundle) {
        // Marks the lifecycle callback as handled
        g0 = true;
        // Only on first creation, not on recreation, are all the app's notifications cancelled, so
        // stale ones cannot lead elsewhere.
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
