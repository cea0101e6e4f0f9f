/*
 * Coroutine body that sets one screen action as the current value of the user action list view
 * model's navigation event holder for observers to pick up. It does not suspend and returns Unit;
 * invoke makes a new copy through create and runs it once.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ScreenUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenAction $banner;
    public final UserActionListViewModel this$0;

    public ScreenUpdateContinuation(UserActionListViewModel userActionListViewModel, ScreenAction globalCommand, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$banner = globalCommand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Keeps the view model and action but drops the scope argument, so each run starts from
        // the same captured pair.
        return new ScreenUpdateContinuation(this.this$0, this.$banner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenUpdateContinuation screenUpdateContinuation = (ScreenUpdateContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the holder is touched.
        ResultKt.throwOnFailure(obj);
        this.this$0.getNavigationEventLiveData().setValue(this.$banner);
        return Unit.INSTANCE;
    }
}
