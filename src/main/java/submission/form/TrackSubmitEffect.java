/*
 * Reports a SUBMISSION_FORM_SUBMIT_CLICK event with screen name "postThread_finalDetail" through
 * the analyticsDispatcher of the view model held in tracker. The parameters are built by
 * buildSubmissionFormParams from that view model's formState when invokeSuspend runs. invoke
 * builds a fresh instance through create and runs it immediately.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;

public final class TrackSubmitEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormViewModel tracker;

    public TrackSubmitEffect(SubmissionFormViewModel submissionFormViewModel, Continuation continuation) {
        super(2, continuation);
        this.tracker = submissionFormViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TrackSubmitEffect(this.tracker, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackSubmitEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown before the event is built.
        ResultKt.throwOnFailure($result);
        // formState is read at this point, so the event reflects the form as it stands when the
        // effect runs.
        this.tracker.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_SUBMIT_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.tracker, this.tracker.formState), "postThread_finalDetail", 9));
        return Unit.INSTANCE;
    }
}
