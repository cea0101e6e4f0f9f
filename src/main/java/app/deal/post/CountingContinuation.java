/*
 * Resumption point for ImageGalleryTracker.logMoveImage. invokeSuspend saves the result, flags the
 * resumption and calls logMoveImage again with this continuation.
 */
package app.deal.post;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Class: app.deal.post.CountingContinuation

public final class CountingContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public ImageGalleryTracker tracker;

    public int count;

    public int index;

    public final ImageGalleryTracker source;

    public CountingContinuation(
            ImageGalleryTracker owner,
            Continuation completion) {
        super(completion);
        this.source = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelFlags |= Integer.MIN_VALUE;
        // Both int arguments are passed as 0 here. This class never fills in tracker, count or
        // index; they are left for the method that receives this object.
        return this.source.logMoveImage(0, 0, (Continuation) this);
    }
}
