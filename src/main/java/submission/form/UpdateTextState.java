package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateTextState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final String value;

    /**
     * The 2 passed to the superclass is the arity of the suspend lambda: scope plus continuation.
     */
    public UpdateTextState(SubmissionFormViewModel viewModel, String str, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.value = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        SubmissionFormViewModel model = this.viewModel;
        String str = this.value;
        return new UpdateTextState(model, str, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateTextState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object obj) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        SubmissionFormViewModel viewModel = this.viewModel;
        // Copies the form data with only the text value supplied. The final int tells copy which
        // arguments to ignore, so it has to stay in step with the argument positions.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, null, null, this.value, null, null, null, null, null, 2064383);
        viewModel.formData = data;
        // Stores the data again under "state:form_data" so it matches formData.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
