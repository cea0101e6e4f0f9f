/*
 * Holds the paused state of ThreadEditViewModel.editThread$suspendImpl: the owning view model, a
 * label and the last result. On resume it stores the result, sets the sign bit of label and calls
 * editThread$suspendImpl again with this object and a null second argument.
 */
package submission.form;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditThreadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ThreadEditViewModel L$0;
    public final ThreadEditViewModel this$0;

    public EditThreadContinuation(ThreadEditViewModel threadEditViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = threadEditViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ThreadEditViewModel.editThread$suspendImpl(this.this$0, null, this);
    }
}
