/*
 * Coroutine body that sends a ViewSnackbar that is already built, wrapped as a ShowSnackbar event
 * by ErrorReporter.wrap, to the thread detail view model's eventLiveData through its l method. The
 * view model and snackbar are fixed at construction; create() copies both into a fresh instance
 * for each completion, and invoke() runs it with Unit.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import app.display.ViewSnackbar;
import app.common.navigation.ShowSnackbar;
import reporting.ErrorReporter;

public final class ShowSnackbarSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Sent unchanged; unlike the elevated variant, no message conversion or elevation is added
     * here.
     */
    public final ViewSnackbar $snackbarData;
    public final ThreadDetailViewModel this$0;

    public ShowSnackbarSuspend(ThreadDetailViewModel threadDetailViewModel, ViewSnackbar viewSnackbar, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$snackbarData = viewSnackbar;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowSnackbarSuspend(this.this$0, this.$snackbarData, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowSnackbarSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is sent.
        ResultKt.throwOnFailure(result);
        this.this$0.eventLiveData.l(ErrorReporter.wrap(new ShowSnackbar(this.$snackbarData)));
        return Unit.INSTANCE;
    }
}
