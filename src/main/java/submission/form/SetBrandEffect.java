/*
 * Replaces one field of the view model's form data with a captured string. invokeSuspend copies
 * the current DrareRenUserData with that string as the fifth of its twenty-one arguments, stores
 * the copy in formData and saves it in the SavedStateHandle under "state:form_data". invoke builds
 * a fresh instance through create and runs it at once, and nothing in it suspends, so the update
 * is complete when invoke returns.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class SetBrandEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    public final String $brand;

    public SetBrandEffect(DrareRenUserDataViewModel submissionFormViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$brand = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetBrandEffect(this.this$0, this.$brand, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetBrandEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown here, before formData or the saved state are touched.
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // The chained assignment makes formData and data the same new object. Every other argument
        // is read from the current formData, so values written by earlier effects carry over.
        DrareRenUserData data = viewModel.formData = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), this.$brand, viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        // formData is replaced first and the same copy is then saved, so the in-memory and saved
        // form data match after each run.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
