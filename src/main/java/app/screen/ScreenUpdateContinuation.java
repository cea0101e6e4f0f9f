package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope2;
import kotlin.ResultKt;

/**
 * Coroutine body that forwards one captured global command to the view model's navigation events.
 */
public final class ScreenUpdateContinuation extends SuspendLambda implements Function2 {
    public final GlobalCommand $banner;
    public final UserActionListViewModel this$0;

    public ScreenUpdateContinuation(UserActionListViewModel userActionListViewModel, GlobalCommand globalCommand, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$banner = globalCommand;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ScreenUpdateContinuation(this.this$0, this.$banner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance runs per call; nothing suspends, so Unit is returned directly.
        ScreenUpdateContinuation screenUpdateContinuation = (ScreenUpdateContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit unit = Unit.INSTANCE;
        screenUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed on resume is rethrown before any emission.
        ResultKt.throwOnFailure(obj);
        this.this$0.navigationEvent.emit(this.$banner);
        return Unit.INSTANCE;
    }
}
