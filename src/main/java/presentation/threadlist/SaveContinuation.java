/*
 * Continuation for ThreadListViewModel.fetchThreads. On resume it keeps the value in result and
 * calls fetchThreads again, passing null arguments, false and itself.
 */
package presentation.threadlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public ThreadListViewModel owner;
    public final ThreadListViewModel viewModel;

    public SaveContinuation(ThreadListViewModel threadListViewModel, Continuation completion) {
        super(completion);
        this.viewModel = threadListViewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        this.result = value;
        // marks the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries state; every other argument is null or false.
        return this.viewModel.fetchThreads(null, null, null, null, false, this);
    }
}
