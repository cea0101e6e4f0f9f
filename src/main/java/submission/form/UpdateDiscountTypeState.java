package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex;

public final class UpdateDiscountTypeState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final DiscountTypeIndex index;

    /**
     * The index may be any DiscountTypeIndex; it is stored without checks.
     */
    public UpdateDiscountTypeState(SubmissionFormViewModel viewModel, DiscountTypeIndex index, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateDiscountTypeState lambda = new UpdateDiscountTypeState(this.viewModel, this.index, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateDiscountTypeState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        DiscountTypeIndex indexVal = this.index;
        // Sets only the discount type index. The last argument is the copy mask, and it must track
        // which position carries indexVal.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, indexVal, null, null, null, null, null, null, null, null, 2095103);
        viewModel.formData = data;
        // Persists under "state:form_data" so the change survives when the saved state is
        // restored.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
