/*
 * Lets a suspended resolveCriteria call continue: invokeSuspend keeps the delivered outcome in
 * result and calls resolveCriteria again with this object as its continuation.
 */
package app.exploration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch.PreferenceModule;

/**
 * Resume frame for PreferenceModule.resolveCriteria, saving the holder across suspension.
 */
public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PreferenceModule L$0;
    public final PreferenceModule this$0;

    public LoaderContinuation(PreferenceModule preferenceModule, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin convention that tells the re-entered method it
        // is resuming a call rather than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveCriteria(null, this);
    }
}
