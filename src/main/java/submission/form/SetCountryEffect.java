package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.CountryValue;

/**
 * Coroutine body that replaces only the country in the form data and persists it.
 */
public final class SetCountryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormDataViewModel this$0;
    public final CountryValue $country;

    public SetCountryEffect(SubmissionFormDataViewModel submissionFormViewModel, CountryValue countryValue, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$country = countryValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetCountryEffect(this.this$0, this.$country, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetCountryEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // Passing null as the country still writes null, because its slot is left out of the
        // keep-current mask.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, null, null, null, false, null, this.$country,
                null, null, null, null, null, null, null, null, null, 2096127);
        // The whole updated form, not just the country, is written under the shared key.
        viewModel.formDataStore.save(data, "state:form_data");
        return Unit.INSTANCE;
    }
}
