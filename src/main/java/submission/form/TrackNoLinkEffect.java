package submission.form;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;

/**
 * Sends the tracking event for the click saying the user has no link, with the current form
 * parameters.
 */
public final class TrackNoLinkEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel tracker;

    public TrackNoLinkEffect(SubmissionFormViewModel submissionFormViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.tracker = submissionFormViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new TrackNoLinkEffect(this.tracker, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackNoLinkEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        // Uses the same screen name as the get-started event, so both count as the link step.
        this.tracker.analyticsDispatcher.track(new CompositeTrackingPixelEvent(AnalyticsEventName.SUBMISSION_FORM_I_DONT_HAVE_A_LINK_CLICK, SubmissionFormViewModel.buildSubmissionFormParams(this.tracker, this.tracker.formState), "postThread_link", 9));
        return Af.l.a;
    }
}
