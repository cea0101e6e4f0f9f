/*
 * Holds one static API descriptor, built once when the class loads from the name "Fido.FIDO2_API",
 * a zzo instance and a fresh key object. Its constructor passes every argument unchanged to the
 * superclass.
 */
package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.fido.zzo;

public final class Fido2Client extends k_2 {
    public static final i fido2Api;

    static {
        h_2 clientKey = new h_2();
        fido2Api = new i("Fido.FIDO2_API", new zzo(), clientKey);
    }

    public Fido2Client(Context context, Activity activity, i api, e_2 apiOptions, j_2 globalSettings) {
        super(context, activity, api, apiOptions, globalSettings);
    }
}
