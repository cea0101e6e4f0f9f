package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

import display.model.DealType;

public final class UpdateShippingState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final DealType shipping;

    /**
     * The shipping value is stored as given; null is not rejected.
     */
    public UpdateShippingState(SubmissionFormViewModel viewModel, DealType shipping, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.shipping = shipping;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateShippingState lambda = new UpdateShippingState(this.viewModel, this.shipping, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateShippingState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        DealType shippingVal = this.shipping;
        // Puts the DealType in its slot of copy. If the mask is changed, copy will keep the old
        // value or reset other fields.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, shippingVal, false, null, null, null, null, null, null, null, null, null, null, null, 2097023);
        viewModel.formData = data;
        // Persists under "state:form_data" so the saved state matches formData.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
