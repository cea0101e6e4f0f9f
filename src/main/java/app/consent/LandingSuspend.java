package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.scope.CoroutineScope2;

import app.util.AppUtils;

/**
 * Coroutine body that posts an exit from the landing origin, choices saved and no confirmation.
 */
public final class LandingSuspend extends SuspendLambda implements Function2
{
    public final UserZalleTorViewModel owner;

    public LandingSuspend(UserZalleTorViewModel userZalleTorViewModel, Continuation continuation)
    {
        super(2, continuation);
        this.owner = userZalleTorViewModel;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj)
    {
        return new LandingSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        // A fresh instance per call is run immediately with Unit.
        return ((LandingSuspend) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before posting.
        AppUtils.throwIfFailed($result);
        UserZalleTorViewModel viewModel = this.owner;
        viewModel.pendingEvents.post(new ExitEvent(RecentActivityDataHolder.LANDING, true, false));
        return Unit.INSTANCE;
    }
}
