package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import app.paging2.Success;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import kotlin.Unit;
import z8.ConsentType;

public final class ConsentApplier {
    public final Context context;

    public ConsentApplier(Context context2) {
        this.context = context2;
    }

    /**
     * A missing ERROR_REPORTS or AUDIENCE_MEASUREMENT entry counts as false, so an empty map
     * switches all collection off.
     */
    public final Success applyConsent(Map map) {
        Context applicationContext = this.context.getApplicationContext();
        Object errorReportsValue = map.get(ConsentType.ERROR_REPORTS);
        Boolean errorReports = (Boolean) (errorReportsValue == null ? Boolean.FALSE : errorReportsValue);
        boolean errorReportsEnabled = errorReports;
        Object audienceMeasurementValue = map.get(ConsentType.AUDIENCE_MEASUREMENT);
        Boolean audienceMeasurement = (Boolean) (audienceMeasurementValue == null ? Boolean.FALSE : audienceMeasurementValue);
        boolean audienceMeasurementEnabled = audienceMeasurement;
        // Audience measurement consent drives both Firebase Analytics and Adjust, while error
        // report consent drives crash collection only.
        FirebaseAnalytics.getInstance(applicationContext).a_3.zza(audienceMeasurement);
        // Crash reporting data collection switch
        Eg.l arbiter = b7.c_2.a().a.b;
        // The flag and the stored preference are updated under the arbiter lock so that readers
        // never see one without the other.
        synchronized (arbiter) {
            arbiter.c = false;
            arbiter.h = errorReports;
            SharedPreferences.Editor editor = ((SharedPreferences) arbiter.d).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", errorReportsEnabled);
            editor.apply();
            synchronized (arbiter.f) {
                // The b flag makes the switch fire only on a change: enabling completes the
                // pending task once, and disabling replaces it with a fresh one.
                if (arbiter.f()) {
                    if (!arbiter.b) {
                        ((N5.i) arbiter.g).d(null);
                        arbiter.b = true;
                    }
                } else if (arbiter.b) {
                    arbiter.g = new N5.i();
                    arbiter.b = false;
                }
            }
        }
        Adjust.setEnabled(audienceMeasurementEnabled);
        // Always returns Success; the caller's Failure branch is never reached from here.
        return new Success(Unit.INSTANCE);
    }
}
