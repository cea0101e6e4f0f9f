/*
 * Keeps the suspended state of DependencyHolder.loadAndNotify: the resumed result, the resume
 * point in label, and a holder and its parameters saved across the suspension.
 */
package app.norvevex.coroutines;

import app.image.viewer.DependencyHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
	public Object result;

	public int label;

	public DependencyHolder delegate;

	public RefreshReferralOfferUseCaseParams state;

	public final DependencyHolder owner;

    public StateContinuation(DependencyHolder dependencyHolder, Continuation continuation) {
        super(continuation);
        this.owner = dependencyHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set and the low bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        // loadAndNotify is re-entered with null for its value and this continuation.
        return owner.loadAndNotify(null, this);
    }
}
