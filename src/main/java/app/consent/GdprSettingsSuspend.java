/*
 * Coroutine body that reports a personalize action started from settings. Unlike the other GDPR
 * events, this one is labelled with source "settings" instead of "gdpr_consent". invoke builds a
 * copy through create and runs invokeSuspend, which dispatches the event and returns Unit without
 * suspending.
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


public final class GdprSettingsSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ZalleTorDependencies owner;

    public GdprSettingsSuspend(ZalleTorDependencies zalleTorDependencies, Continuation continuation)
    {
        super(2, continuation);
        this.owner = zalleTorDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        // The scope is not stored; only the owner carries over into the new instance.
        return new GdprSettingsSuspend(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((GdprSettingsSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure held in the resumed result before anything is dispatched.
        ResultKt.throwOnFailure($result);
        ZalleTorDependencies deps = this.owner;
        deps.pepperAnalyticsDispatcher.dispatch(new CompositeTrackingPixelEvent(AnalyticsEventName.GDPR_PRIVACY_PERSONALIZE_FROM_SETTINGS, null, "settings"));
        return Unit.INSTANCE;
    }
}
