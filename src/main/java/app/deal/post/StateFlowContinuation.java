/*
 * Resumption point for ImageGalleryTracker.logAddImageClick. invokeSuspend saves the result, flags
 * the resumption and calls logAddImageClick again with this continuation.
 */
package app.deal.post;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Class: app.deal.post.StateFlowContinuation

public final class StateFlowContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public ImageGalleryTracker dataSource;

    public final ImageGalleryTracker source;

    public StateFlowContinuation(
            ImageGalleryTracker owner,
            Continuation completion) {
        super(completion);
        this.source = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelFlags |= Integer.MIN_VALUE;
        // This class never sets dataSource; only the method receiving this object could use it.
        return this.source.logAddImageClick((Continuation) this);
    }
}
