package submission.form;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;

/**
 * Sends the tracking event for the final submit click, with the current form parameters.
 */
public final class TrackSubmitEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel tracker;

    public TrackSubmitEffect(SubmissionFormViewModel submissionFormViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.tracker = submissionFormViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new TrackSubmitEffect(this.tracker, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackSubmitEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        // Tagged with the final-detail screen, unlike the link-step events.
        this.tracker.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_SUBMIT_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.tracker, this.tracker.formState), "postThread_finalDetail", 9));
        return Af.l.a;
    }
}
