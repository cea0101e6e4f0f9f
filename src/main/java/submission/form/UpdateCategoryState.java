/*
 * Coroutine body that replaces the main category in the view model's form data. It reads
 * viewModel.formData, calls copy with every current field except the last, which becomes the
 * captured CategoryValue, and writes the result back both to viewModel.formData and, under the key
 * "state:form_data", to the saved-state handle. Nothing here suspends, so one invokeSuspend call
 * completes the update.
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
import com.pelnono.presentation.submissionform.model.CategoryValue;

public final class UpdateCategoryState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final CategoryValue category;

    public UpdateCategoryState(DrareRenUserDataViewModel viewModel, CategoryValue category, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Coroutine machinery calls this for each run; the new instance keeps the same view model
        // and category but binds to the given continuation.
        return new UpdateCategoryState(this.viewModel, this.category, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope is cast to CoroutineScope for the type check only; create does not keep it.
        return ((UpdateCategoryState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the carried exception if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        CategoryValue categoryVal = this.category;
        // The category is not checked for null, so a null value is written into the twenty-first
        // field as is.
        DrareRenUserData data = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), categoryVal);
        viewModel.formData = data;
        // The saved copy is the same object just assigned to formData.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
