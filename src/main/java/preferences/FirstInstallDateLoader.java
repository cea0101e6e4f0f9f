/*
 * Coroutine body returning the app's first install time in milliseconds, cached in
 * DealsPreferences under "first_install_date". A cached non-zero value is returned directly.
 * Otherwise the time is taken from the package manager and written back, so later calls skip the
 * lookup.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import reporting.ErrorReporter;

import app.prefs.DealsPreferences;
import app.prefs.ConfigTokenEditor;

import kotlin.ResultKt;

public final class FirstInstallDateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FirstInstallDateLoader firstInstallDateLoader = new FirstInstallDateLoader(2, continuation);
        firstInstallDateLoader.L$0 = value;
        return firstInstallDateLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((FirstInstallDateLoader) create((DeviceInfoLocalStore) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Context context = ((DeviceInfoLocalStore) this.L$0).context;
        // 0 is the default when the key is missing, so a stored 0 also counts as unset.
        long installDate = new DealsPreferences(context).prefs.getLong("first_install_date", 0);
        // Not stored yet: take it from the package manager and remember it.
        if (installDate == 0) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.tippingcanoe.hukd", 0);
                    if (packageInfo != null) {
                        installDate = packageInfo.firstInstallTime;
                        // A non-positive install time is replaced by the current time, so any
                        // value written below is positive.
                        if (installDate <= 0) {
                            installDate = System.currentTimeMillis();
                        }
                        // The write goes through a fresh DealsPreferences and the editor from
                        // openLocalDealsDao, not the prefs read above.
                        ConfigTokenEditor preferencesEditor = new DealsPreferences(context).openLocalDealsDao();
                        preferencesEditor.editor.putLong("first_install_date", installDate);
                        preferencesEditor.apply();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The error is reported and nothing is stored, so 0 is returned and the next call
                // tries again. A null package manager or package info gives the same result,
                // without a report.
                ErrorReporter.report(e);
            }
        }
        return Long.valueOf(installDate);
    }

    public FirstInstallDateLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
