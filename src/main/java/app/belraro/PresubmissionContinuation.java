/*
 * Suspend lambda that sends one navigation event to the host and finishes without suspending.
 * create copies the host and destination into a fresh instance and ignores the scope value, and
 * invoke creates that instance and runs invokeSuspend directly with Unit. invokeSuspend rethrows a
 * failed result, then wraps the destination in OpenDestination2 with the thread_presubmission and
 * thread_presubmission_result tags and offers it to navigationTargets inside a
 * ThreadSubmissionStateEvent.
 */
package app.belraro;

import app.common.navigation.OpenDestination2;

import submissionstate.ThreadSubmissionStateEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.pelnono.presentation.model.Destination;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PresubmissionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BelraRoViewModel host;
    public final Destination destination;

    public PresubmissionContinuation(BelraRoViewModel host, Destination destination, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.destination = destination;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OpenDestination2 openDestination = new OpenDestination2(destination, "thread_presubmission", "thread_presubmission_result", null);
        // The offer is a plain call with no suspension point, so the body completes in a single
        // step and returns Unit.
        host.navigationTargets.offer(new ThreadSubmissionStateEvent(openDestination));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PresubmissionContinuation(host, destination, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        PresubmissionContinuation continuation = (PresubmissionContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
