package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the brand in the form data and persists it.
 */
public final class SetBrandEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final String $brand;

    public SetBrandEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$brand = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetBrandEffect(this.this$0, this.$brand, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetBrandEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // The mask keeps every other field, so a null brand clears just this slot.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, this.$brand, null, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null, 2097135);
        // Overwrites the whole stored form snapshot under the shared key.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
