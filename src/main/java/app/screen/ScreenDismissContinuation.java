package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope2;
import kotlin.ResultKt;

/**
 * Coroutine body that emits the captured global command on the view model's navigation events.
 */
public final class ScreenDismissContinuation extends SuspendLambda implements Function2 {
    public final GlobalCommand $banner;
    public final UserActionListViewModel this$0;

    public ScreenDismissContinuation(UserActionListViewModel userActionListViewModel, GlobalCommand globalCommand, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$banner = globalCommand;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ScreenDismissContinuation(this.this$0, this.$banner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds its own instance; the body has no suspension point, so Unit is
        // returned.
        ScreenDismissContinuation screenDismissContinuation = (ScreenDismissContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit unit = Unit.INSTANCE;
        screenDismissContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so nothing is emitted in that case.
        ResultKt.throwOnFailure(obj);
        this.this$0.navigationEvent.emit(this.$banner);
        return Unit.INSTANCE;
    }
}
