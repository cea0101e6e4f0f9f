package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the description in the form data and persists the result under
 * the same key the other field setters use.
 */
public final class SetDescriptionEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final String $description;

    public SetDescriptionEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$description = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetDescriptionEffect(this.this$0, this.$description, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetDescriptionEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        // Rethrows a failure carried in the resumed result before any state is touched.
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // the mask keeps every other field of the current form data
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, null, null, null, false, null, null,
                null, null, this.$description, null, null, null, null, null, null, 2080767);
        // Saving right after assignment keeps the stored copy equal to the in-memory form data.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
