package submission.form;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;

/**
 * Sends a caller-chosen event under a caller-chosen screen name, with parameters from the current
 * form state.
 */
public final class TrackLinkEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel this$0;
    public final AnalyticsEventName eventType;
    public final String $screenName;

    public TrackLinkEffect(SubmissionFormViewModel submissionFormViewModel, AnalyticsEventName analyticsEventName, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.eventType = analyticsEventName;
        this.$screenName = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new TrackLinkEffect(this.this$0, this.eventType, this.$screenName, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((TrackLinkEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        // Nothing checks eventType or screenName, so whatever the caller passes is sent as given.
        this.this$0.analyticsDispatcher.track(new CompositeTrackingPixelEvent(this.eventType, SubmissionFormViewModel.buildSubmissionFormParams(this.this$0, this.this$0.formState), this.$screenName, 9));
        return Af.l.a;
    }
}
