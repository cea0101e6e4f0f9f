package preferences;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import common.ErrorReporter;

import app.prefs.DealsPreferences;
import prefs.PreferencesEditor;

import util.AppUtils;

/**
 * Coroutine body returning the first install time in milliseconds, caching it in preferences on
 * first read.
 */
public final class FirstInstallDateLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        FirstInstallDateLoader firstInstallDateLoader = new FirstInstallDateLoader(2, continuation);
        firstInstallDateLoader.L$0 = value;
        return firstInstallDateLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((FirstInstallDateLoader) a((Ef.e_2) continuation, (DeviceInfoLocalStore) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        Context context = ((DeviceInfoLocalStore) this.L$0).context;
        long installDate = new DealsPreferences(context).prefs.getLong("first_install_date", 0);
        // Not stored yet: take it from the package manager and remember it.
        if (installDate == 0) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Looked up by this app's own package name; a missing package is only
                    // reported, and 0 is returned.
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.tippingcanoe.hukd", 0);
                    if (packageInfo != null) {
                        installDate = packageInfo.firstInstallTime;
                        // A non-positive install time falls back to now, which keeps 0 from being
                        // stored and recomputed.
                        if (installDate <= 0) {
                            installDate = System.currentTimeMillis();
                        }
                        // Only written when a package entry was found; failure leaves nothing
                        // stored.
                        PreferencesEditor preferencesEditor = new DealsPreferences(context).openLocalDealsDao();
                        preferencesEditor.editor.putLong("first_install_date", installDate);
                        preferencesEditor.apply();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report(e);
            }
        }
        return Long.valueOf(installDate);
    }

    public FirstInstallDateLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
