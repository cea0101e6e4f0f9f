package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.scope.CoroutineScope2;

import app.util.AppUtils;

/**
 * Coroutine body that sends the accept-all tracking event.
 */
public final class GdprAcceptAllSuspend extends SuspendLambda implements Function2
{
    public final ZalleTorDependencies owner;

    public GdprAcceptAllSuspend(ZalleTorDependencies zalleTorDependencies, Continuation continuation)
    {
        super(2, continuation);
        this.owner = zalleTorDependencies;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj)
    {
        return new GdprAcceptAllSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        // A fresh instance per call is run immediately with Unit.
        return ((GdprAcceptAllSuspend) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so nothing is sent after a failure.
        AppUtils.throwIfFailed($result);
        ZalleTorDependencies deps = this.owner;
        // Same source label and trailing argument as the other consent-screen events.
        deps.pepperAnalyticsDispatcher.dispatch(new CompositeTrackingPixelEvent(AnalyticsEventName.GDPR_PRIVACY_ACCEPT_ALL, null, "gdpr_consent", 13));
        return Unit.INSTANCE;
    }
}
