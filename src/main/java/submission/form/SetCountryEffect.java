package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.CountryValue;

/**
 * Coroutine body that replaces only the country in the form data and persists it.
 */
public final class SetCountryEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final CountryValue $country;

    public SetCountryEffect(SubmissionFormDataViewModel submissionFormViewModel, CountryValue countryValue, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$country = countryValue;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetCountryEffect(this.this$0, this.$country, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetCountryEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // Passing null as the country still writes null, because its slot is left out of the
        // keep-current mask.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, null, null, null, false, null, this.$country,
                null, null, null, null, null, null, null, null, null, 2096127);
        // The whole updated form, not just the country, is written under the shared key.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
