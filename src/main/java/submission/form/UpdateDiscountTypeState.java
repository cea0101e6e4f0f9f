/*
 * Coroutine body that swaps the discount type in the view model's form data. The current fields go
 * into formData.copy unchanged except the twelfth, which takes the captured DiscountTypeIndex. The
 * result replaces viewModel.formData and is also set in the saved-state handle under
 * "state:form_data". There is no suspension point, so the update runs to completion in one call.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex;

public final class UpdateDiscountTypeState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final DiscountTypeIndex index;

    public UpdateDiscountTypeState(DrareRenUserDataViewModel viewModel, DiscountTypeIndex index, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance so each run gets its own continuation while keeping the captured
        // view model and index.
        return new UpdateDiscountTypeState(this.viewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a CoroutineScope or the cast throws; the body then runs with
        // Unit.
        return ((UpdateDiscountTypeState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before anything is read.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        DiscountTypeIndex indexVal = this.index;
        // Only the twelfth copy argument changes; the other twenty come from the current formData,
        // read again for each argument.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), indexVal, viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // Setting the handle after the field keeps both pointing at the same result under the key
        // "state:form_data".
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
