/*
 * Converts an IBinder into a ReceiverService. If the binder holds a local object registered under
 * the service descriptor, that object is returned directly; otherwise the binder is wrapped in a
 * new BinderProxy.
 */
package app.receiver.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ReceiverService {
    public static ReceiverService asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (queryLocalInterface != null && queryLocalInterface instanceof ReceiverService) {
            return (ReceiverService) queryLocalInterface;
        }
        // Each call without a local match builds a fresh proxy.
        BinderProxy proxy = new BinderProxy();
        proxy.remote = iBinder;
        return proxy;
    }
}
