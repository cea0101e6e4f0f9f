/*
 * Coroutine body that puts a RichContentHolder into the view model's form data. It hands every
 * current field to formData.copy except the eighteenth argument, in the getDescription position,
 * which receives the captured holder. The result replaces viewModel.formData and is also set in
 * the saved-state handle under "state:form_data". There is no suspension, so one invokeSuspend
 * call does the whole update.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateRichContentState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final RichContentHolder holder;

    public UpdateRichContentState(DrareRenUserDataViewModel viewModel, RichContentHolder richContentHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.holder= richContentHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every run gets a new instance that keeps the same view model and holder.
        return new UpdateRichContentState(this.viewModel, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope, and then the body runs with Unit.
        return ((UpdateRichContentState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        // The bare name holder here resolves to this.holder, the value captured at construction.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), holder, viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // The saved-state handle gets the same object now in formData.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
