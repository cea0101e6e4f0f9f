/*
 * Coroutine body that posts an exit event from the notification-permission screen to the owner
 * view model's pendingEvents. invoke binds a copy to the caller's continuation, and that copy's
 * invokeSuspend posts the event and returns Unit at once.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;


public final class NotificationPermissionSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final UserZalleTorViewModel owner;

    public NotificationPermissionSuspend(UserZalleTorViewModel userZalleTorViewModel, Continuation continuation)
    {
        super(2, continuation);
        this.owner = userZalleTorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        // Each run gets its own instance that shares the same view model.
        return new NotificationPermissionSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((NotificationPermissionSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        UserZalleTorViewModel viewModel = this.owner;
        // The choices are reported as already saved, so the event asks for no confirmation.
        viewModel.pendingEvents.postValue(new ExitEvent(RecentActivityDataHolder.NOTIFICATION_PERMISSION, true, false));
        return Unit.INSTANCE;
    }
}
