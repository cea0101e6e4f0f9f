/*
 * Result callback that receives a Status and a PendingIntent in zzb and passes both, with the
 * listener given at construction, to the static g_2.z call.
 */
package app.fido;

import B5.g_2;

import N5.i;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;

public final class Fido2ResultCallback extends zzq {
    public final i listener;

    public Fido2ResultCallback(i listener) {
        this.listener = listener;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        g_2.z(status, pendingIntent, listener);
    }
}
