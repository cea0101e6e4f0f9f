/*
 * Pushes the user's privacy choices into the analytics, crash reporting and attribution SDKs. The
 * audience measurement choice switches Firebase Analytics and Adjust, and the error reports choice
 * switches Crashlytics.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import app.paging2.Success;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import kotlin.Unit;
import app.privacy.model.UserPrivacyChoice;

public final class ConsentApplier {
    public final Context context;

    public ConsentApplier(Context context2) {
        this.context = context2;
    }

    public final Success applyConsent(Map map) {
        Context applicationContext = this.context.getApplicationContext();
        // A choice missing from the map counts as off; a present value that is not a Boolean fails
        // the cast with ClassCastException.
        Object errorReportsValue = map.get(UserPrivacyChoice.ERROR_REPORTS);
        Boolean errorReports = (Boolean) (errorReportsValue == null ? Boolean.FALSE : errorReportsValue);
        boolean errorReportsEnabled = errorReports;
        Object audienceMeasurementValue = map.get(UserPrivacyChoice.AUDIENCE_MEASUREMENT);
        Boolean audienceMeasurement = (Boolean) (audienceMeasurementValue == null ? Boolean.FALSE : audienceMeasurementValue);
        boolean audienceMeasurementEnabled = audienceMeasurement;
        FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(audienceMeasurement);
        // Crash reporting data collection switch
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(errorReports);
        Adjust.setEnabled(audienceMeasurementEnabled);
        // Always reports Success once the three switches are set; no SDK result is checked.
        return new Success(Unit.INSTANCE);
    }
}
