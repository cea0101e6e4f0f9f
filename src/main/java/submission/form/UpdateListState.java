/*
 * Coroutine body that swaps a list in the view model's form data. It calls formData.copy with the
 * current fields, except the seventeenth argument, in the getImages position, which takes the
 * captured list. The result goes to viewModel.formData and into the saved-state handle under
 * "state:form_data". Without suspension points, the update completes in a single invokeSuspend
 * call.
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

import java.util.List;

public final class UpdateListState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final List list;

    public UpdateListState(DrareRenUserDataViewModel viewModel, List items, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.list = items;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives each run a new instance holding the same view model and the same list reference.
        return new UpdateListState(this.viewModel, this.list, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope; a mismatched type throws before the body
        // runs.
        return ((UpdateListState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        List listVal = this.list;
        // The list goes into the new form data by reference as given; later changes to that list
        // object show through in the form.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), listVal, viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        viewModel.formData = data;
        // The handle receives the same object that formData now holds.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
