package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the price text in the form data and persists it.
 */
public final class SetPriceEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final String $price;

    public SetPriceEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$price = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetPriceEffect(this.this$0, this.$price, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetPriceEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // The price is kept as the raw string given, with no parsing or validation here.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, null, null, null, false, this.$price, null,
                null, null, null, null, null, null, null, null, null, 2096639);
        // Persists the full snapshot so the form can be restored with the new price.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
