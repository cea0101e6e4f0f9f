/*
 * Marker interface over IInterface that BinderStub and BinderProxy implement; it adds no methods.
 */
package app.receiver.ipc;

import android.os.IInterface;

public interface ReceiverService extends IInterface {
}
