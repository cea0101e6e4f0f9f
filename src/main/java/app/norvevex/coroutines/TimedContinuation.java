/*
 * Keeps the suspended state of DependencyHolder.resolveAdRequest: the resumed result, the resume
 * point in label, a holder, and a long saved across the suspension in savedLong.
 */
package app.norvevex.coroutines;

import app.image.viewer.DependencyHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
	public Object result;

	public int label;

	public DependencyHolder delegate;

	public long savedLong;

	public final DependencyHolder owner;

	public TimedContinuation(DependencyHolder dependencyHolder, Continuation continuation) {
		super(continuation);
		this.owner = dependencyHolder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		// resolveAdRequest is re-entered with 0L as its long argument; the saved long is kept in
		// savedLong.
		return owner.resolveAdRequest(0L, this);
	}
}
