package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateSubtitleState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final String subtitle;

    /**
     * The subtitle is passed to copy as given, including null.
     */
    public UpdateSubtitleState(SubmissionFormViewModel viewModel, String subtitle, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.subtitle = subtitle;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateSubtitleState lambda = new UpdateSubtitleState(this.viewModel, this.subtitle, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateSubtitleState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        String subtitleVal = this.subtitle;
        // Places the subtitle in its slot. The mask must keep every other field unchanged.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, subtitleVal, null, false, null, null, null, null, null, null, null, null, null, null, null, 2097087);
        viewModel.formData = data;
        // Saves the same data under "state:form_data" to keep both copies in step.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
