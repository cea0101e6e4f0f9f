package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.CategoryValue;

public final class UpdateCategoryState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final CategoryValue category;

    /**
     * The whole CategoryValue is stored in the form data, not just an id.
     */
    public UpdateCategoryState(SubmissionFormViewModel viewModel, CategoryValue category, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateCategoryState lambda = new UpdateCategoryState(this.viewModel, this.category, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateCategoryState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        CategoryValue categoryVal = this.category;
        // The category is the last field before the mask, and the mask must cover that position.
        // Other fields keep their values.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, categoryVal, 1048575);
        viewModel.formData = data;
        // Writes under "state:form_data" so formData and the saved state agree.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
