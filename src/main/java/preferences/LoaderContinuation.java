package preferences;

/**
 * Continuation state for loadDeviceInfo; resuming re-enters it with the stored result.
 */
public final class LoaderContinuation extends Gf.c_2 {
    public int label;
    public Object result;
    public final DeviceInfoLocalStore this$0;

    public LoaderContinuation(DeviceInfoLocalStore deviceInfoLocalStore, Ef.e_2 continuation) {
        super(continuation);
        this.this$0 = deviceInfoLocalStore;
    }

    @Override
    public final Object t(Object value) {
        this.result = value;
        // Setting the sign bit marks this continuation as resumed, so loadDeviceInfo reuses it
        // instead of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDeviceInfo(this);
    }
}
