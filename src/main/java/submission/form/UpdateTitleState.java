package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateTitleState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final String title;

    /**
     * A null title is passed through to copy unchanged.
     */
    public UpdateTitleState(SubmissionFormViewModel viewModel, String str, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.title = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateTitleState lambda = new UpdateTitleState(this.viewModel, this.title, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateTitleState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        String titleVal = this.title;
        // The title goes in the first field slot, and the mask keeps every other field as it was.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, titleVal, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 2097147);
        viewModel.formData = data;
        // Saved under "state:form_data" next to the formData assignment.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
