/*
 * Coroutine body that writes a captured string into the view model's form data. It calls
 * formData.copy with every current field except the third argument, in the getLink position, which
 * takes that string. The result replaces viewModel.formData and is set in the saved-state handle
 * under "state:form_data". There is no suspension point, so one invokeSuspend call finishes the
 * update.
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

public final class UpdateTitleState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final String title;

    public UpdateTitleState(DrareRenUserDataViewModel viewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.title = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives each run a new instance with the same view model and string.
        return new UpdateTitleState(this.viewModel, this.title, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument must be a CoroutineScope for the cast to pass; the body then runs
        // with Unit.
        return ((UpdateTitleState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        String titleVal = this.title;
        // Only the third copy argument is replaced; every other argument, including the fifth, is
        // read back from the current formData.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), titleVal, viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // Storing after the assignment keeps the handle and the field on the same result.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
