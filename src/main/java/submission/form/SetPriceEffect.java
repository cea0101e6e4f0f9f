/*
 * Writes a captured string into the view model's form data as the tenth argument of a copy of the
 * current DrareRenUserData; every other argument is read from the existing object. The copy
 * replaces formData and is saved under "state:form_data" in the SavedStateHandle. create makes a
 * new instance with the same view model and string for a continuation, and invoke runs it
 * immediately without suspending.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class SetPriceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    public final String $price;

    public SetPriceEffect(DrareRenUserDataViewModel submissionFormViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$price = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetPriceEffect(this.this$0, this.$price, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetPriceEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stops with the failure's exception if resumed with a failed Result, leaving the form
        // data as it was.
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // formData and data end up as the same copy, which differs from the old form data only in
        // the tenth argument.
        DrareRenUserData data = viewModel.formData = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), this.$price,
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        // The stored copy is the object formData now refers to.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
