/*
 * Reports an analytics event whose name and screen name are supplied by the caller, through the
 * view model's analyticsDispatcher. The parameters are built by buildSubmissionFormParams from the
 * view model's formState at the moment invokeSuspend runs. create copies the view model, event
 * name and screen name into a new instance for a continuation, and invoke runs that instance
 * immediately.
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

public final class TrackLinkEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormViewModel this$0;
    /**
     * Captured at construction along with the screen name, so each run reports the same event
     * name.
     */
    public final AnalyticsEventName eventType;
    public final String $screenName;

    public TrackLinkEffect(SubmissionFormViewModel submissionFormViewModel, AnalyticsEventName analyticsEventName, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.eventType = analyticsEventName;
        this.$screenName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TrackLinkEffect(this.this$0, this.eventType, this.$screenName, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackLinkEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown before anything is tracked.
        ResultKt.throwOnFailure($result);
        // formState is read here, so the event carries the form state at run time, not at
        // construction.
        this.this$0.analyticsDispatcher.track(new CompositeTrackingPixelEvent(this.eventType, SubmissionFormViewModel.buildSubmissionFormParams(this.this$0, this.this$0.formState), this.$screenName, 9));
        return Unit.INSTANCE;
    }
}
