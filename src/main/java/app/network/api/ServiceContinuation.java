/*
 * A coroutine continuation that, when resumed, stores the result and calls
 * GalleryImageUploadRemoteDataStoreImpl.uploadFile again with null and itself.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public int continuationState;
    public GalleryImageUploadRemoteDataStoreImpl delegate;
    public final GalleryImageUploadRemoteDataStoreImpl owner;
    public Object result;

    public ServiceContinuation(GalleryImageUploadRemoteDataStoreImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the state as resumed, so uploadFile can recognise and reuse this
        // continuation.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.uploadFile(null, this);
    }
}
