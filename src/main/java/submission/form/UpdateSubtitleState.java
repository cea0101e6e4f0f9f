/*
 * Coroutine body that writes a captured string into the view model's form data. It calls
 * formData.copy with the current fields, replacing only the seventh argument, in the
 * getNextBestPrice position, with that string. The result replaces viewModel.formData and is set
 * in the saved-state handle under "state:form_data". No step suspends, so the update is done in a
 * single invokeSuspend call.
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

public final class UpdateSubtitleState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final String subtitle;

    public UpdateSubtitleState(DrareRenUserDataViewModel viewModel, String subtitle, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.subtitle = subtitle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, holding the same view model and string.
        return new UpdateSubtitleState(this.viewModel, this.subtitle, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast to CoroutineScope, then the body runs with Unit.
        return ((UpdateSubtitleState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        String subtitleVal = this.subtitle;
        // Example: a captured value of "20" makes the seventh field "20", while the remaining
        // twenty fields keep their current values.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), subtitleVal, viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // Stored after the field assignment so both refer to the same result.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
