/*
 * Coroutine body that posts an exit event from the landing screen to the owner view model's
 * pendingEvents. invoke creates a fresh copy for the continuation and runs invokeSuspend, which
 * builds the ExitEvent and returns Unit without suspending.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;


public final class LandingSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final UserZalleTorViewModel owner;

    public LandingSuspend(UserZalleTorViewModel userZalleTorViewModel, Continuation continuation)
    {
        super(2, continuation);
        this.owner = userZalleTorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        // The scope argument is dropped; only the view model is carried into the copy.
        return new LandingSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LandingSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        UserZalleTorViewModel viewModel = this.owner;
        // The event is marked as saved, with no confirmation requested.
        viewModel.pendingEvents.postValue(new ExitEvent(RecentActivityDataHolder.LANDING, true, false));
        return Unit.INSTANCE;
    }
}
