/*
 * Coroutine body that reports the GDPR "personalize" choice to analytics. invoke creates a copy
 * bound to the caller's continuation, and that copy's invokeSuspend dispatches one
 * CompositeTrackingPixelEvent with source "gdpr_consent" through the owner's dispatcher. It
 * completes at once with Unit.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;


public final class GdprPersonalizeSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ZalleTorDependencies owner;

    public GdprPersonalizeSuspend(ZalleTorDependencies zalleTorDependencies, Continuation continuation)
    {
        super(2, continuation);
        this.owner = zalleTorDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        // A new instance per call keeps each coroutine run separate while it reuses the same
        // dependencies.
        return new GdprPersonalizeSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((GdprPersonalizeSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no event is sent in that case.
        ResultKt.throwOnFailure($result);
        ZalleTorDependencies deps = this.owner;
        deps.pepperAnalyticsDispatcher.dispatch(new CompositeTrackingPixelEvent(AnalyticsEventName.GDPR_PRIVACY_PERSONALIZE, null, "gdpr_consent"));
        return Unit.INSTANCE;
    }
}
