/*
 * Carries label and result for DeviceInfoLocalStore.loadDeviceInfo across suspensions.
 */
package preferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DeviceInfoLocalStore this$0;

    public LoaderContinuation(DeviceInfoLocalStore deviceInfoLocalStore, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceInfoLocalStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Stores the resumed value and sets the sign bit of label, then re-enters loadDeviceInfo
        // with this same object so it continues from that state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDeviceInfo(this);
    }
}
