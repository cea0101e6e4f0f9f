/*
 * Reports a SUBMISSION_FORM_GET_STARTED_CLICK event with screen name "postThread_link" through the
 * view model's analyticsDispatcher. Its parameters come from buildSubmissionFormParams applied to
 * the view model's formState as read when invokeSuspend runs, not when the effect was built.
 * invoke creates a fresh instance through create and runs it at once.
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

public final class TrackGetStartedEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormViewModel this$0;

    public TrackGetStartedEffect(SubmissionFormViewModel submissionFormViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TrackGetStartedEffect(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackGetStartedEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown here, so no event is sent.
        ResultKt.throwOnFailure($result);
        // Event name and screen name are fixed; only the form parameters differ between runs.
        this.this$0.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_GET_STARTED_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.this$0, this.this$0.formState), "postThread_link", 9));
        return Unit.INSTANCE;
    }
}
