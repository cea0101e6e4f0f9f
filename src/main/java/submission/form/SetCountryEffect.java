/*
 * Puts a captured CountryValue into the view model's form data. invokeSuspend copies the current
 * DrareRenUserData with the country as the eleventh of twenty-one arguments and the rest taken
 * from the existing getters, then makes that copy formData and saves it under "state:form_data" in
 * the SavedStateHandle. create makes a new instance carrying the same view model and country for a
 * given continuation, and invoke runs it immediately.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.CountryValue;

public final class SetCountryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    /**
     * Captured once at construction; create copies it into every new instance.
     */
    public final CountryValue $country;

    public SetCountryEffect(DrareRenUserDataViewModel submissionFormViewModel, CountryValue countryValue, Continuation continuation) {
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
        // A failed Result is rethrown here, so a failed resume leaves the form data unchanged.
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // Only the eleventh argument comes from outside; the other twenty are read back from the
        // current formData.
        DrareRenUserData data = viewModel.formData = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                this.$country, viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        // The saved copy is the same object just assigned to formData.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
