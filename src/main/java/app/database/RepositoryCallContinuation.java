/*
 * Continuation for a suspended ResolvedListMapper.emit call that keeps only the resumed value and
 * label, with no saved locals. MessageFlowContinuation serves the same method with extra slots.
 */
package app.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResolvedListMapper this$0;

    public RepositoryCallContinuation(ResolvedListMapper resolvedListMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = resolvedListMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
