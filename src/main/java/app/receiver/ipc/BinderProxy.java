/*
 * Client-side ReceiverService that hands back the IBinder stored in remote.
 */
package app.receiver.ipc;

import android.os.IBinder;

public final class BinderProxy implements ReceiverService {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
