/*
 * Reports a SUBMISSION_FORM_I_DONT_HAVE_A_LINK_CLICK event with screen name "postThread_link"
 * through the analyticsDispatcher of the view model held in tracker. The parameters come from
 * buildSubmissionFormParams on that view model's formState as read at run time. invoke creates a
 * new instance via create and runs it without suspending.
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

public final class TrackNoLinkEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormViewModel tracker;

    public TrackNoLinkEffect(SubmissionFormViewModel submissionFormViewModel, Continuation continuation) {
        super(2, continuation);
        this.tracker = submissionFormViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TrackNoLinkEffect(this.tracker, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackNoLinkEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown here, so no event is tracked.
        ResultKt.throwOnFailure($result);
        // Only the form parameters vary; event name and screen name are fixed in this call.
        this.tracker.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_I_DONT_HAVE_A_LINK_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.tracker, this.tracker.formState), "postThread_link", 9));
        return Unit.INSTANCE;
    }
}
