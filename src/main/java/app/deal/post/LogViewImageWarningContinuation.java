/*
 * Resumption point for ImageGalleryTracker.logViewImageWarning. invokeSuspend stores the result,
 * sets the resumption bit and calls logViewImageWarning again with this object.
 */
package app.deal.post;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Class: app.deal.post.LogViewImageWarningContinuation

public final class LogViewImageWarningContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public ImageGalleryTracker owner;

    public final ImageGalleryTracker source;

    public LogViewImageWarningContinuation(
            ImageGalleryTracker owner,
            Continuation completion) {
        super(completion);
        this.source = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption rather than a fresh call, so the same continuation
        // object can be reused.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.source.logViewImageWarning((Continuation) this);
    }
}
