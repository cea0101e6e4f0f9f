package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the category in the form data and persists it.
 */
public final class SetCategoryEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final String $category;

    public SetCategoryEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$category = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetCategoryEffect(this.this$0, this.$category, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetCategoryEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // The category is the second argument; the mask keeps every other field as it was.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, this.$category, null, null, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null, 2097143);
        // Writes the full snapshot so a restored form keeps the new category.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
