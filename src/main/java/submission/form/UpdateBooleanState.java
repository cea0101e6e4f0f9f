package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateBooleanState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final boolean flag;

    /**
     * Captures the flag, which is a primitive and is never null.
     */
    public UpdateBooleanState(SubmissionFormViewModel viewModel, boolean bool, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.flag = bool;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateBooleanState lambda = new UpdateBooleanState(this.viewModel, this.flag, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateBooleanState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        boolean flagVal = this.flag;
        // This is the only call that passes a real flag in the boolean slot. The other updaters
        // pass false there and rely on their mask to keep the old value.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, flagVal, null, null, null, null, null, null, null, null, null, null, null, 2096895);
        viewModel.formData = data;
        // Saves the same data under "state:form_data".
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
