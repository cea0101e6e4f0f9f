package ui.useractivity;

import app.banner2.ComponentFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ComponentFactory.processActionList that keeps the suspended state in value,
 * label and componentFactory.
 */
public final class LoadContinuation extends ContinuationImpl {

    public Object value;
    public Object result;
    public int label;
    public ComponentFactory componentFactory;

    public LoadContinuation(final Continuation progress) {
        super(progress);
    }

    /**
     * Stores the result and resumes {@link ComponentFactory#processActionList}.
     *
     * @param data      The result passed in on resumption.
     * @return          The result of the resumed call.
     */
    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Setting the sign bit marks the call as a resumption, so processActionList reuses this
        // continuation instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because a resumed call reads its state from this continuation.
        return ComponentFactory.processActionList(null, null, this);
    }
}
