/*
 * Coroutine body that sets one boolean in the view model's form data. It passes the current fields
 * to formData.copy with the ninth argument, in the getDealHasFreeShipping position, replaced by
 * the captured flag. It then assigns the result to viewModel.formData and sets it in the
 * saved-state handle under "state:form_data". It never suspends.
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

public final class UpdateBooleanState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final boolean flag;

    public UpdateBooleanState(DrareRenUserDataViewModel viewModel, boolean bool, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.flag = bool;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance carries the same view model and flag into each new continuation.
        return new UpdateBooleanState(this.viewModel, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the first argument to CoroutineScope, then runs the body at once with Unit as its
        // resume value.
        return ((UpdateBooleanState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the form is read.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        boolean flagVal = this.flag;
        // Example: with flag true the ninth field becomes true whatever it held before; the other
        // twenty arguments come from the current formData.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), flagVal, viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // The field is assigned first and the handle then receives the same object, so the two
        // stay in step.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
