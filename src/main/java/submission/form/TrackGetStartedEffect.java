package submission.form;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;

/**
 * Sends the tracking event for the get-started click, with parameters built from the current form
 * state.
 */
public final class TrackGetStartedEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel this$0;

    public TrackGetStartedEffect(SubmissionFormViewModel submissionFormViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new TrackGetStartedEffect(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackGetStartedEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        // The params are read when this runs, so they reflect the form state at that moment, not
        // at launch.
        this.this$0.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_GET_STARTED_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.this$0, this.this$0.formState), "postThread_link", 9));
        return Af.l.a;
    }
}
