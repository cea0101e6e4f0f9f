/*
 * Writes a captured string into the view model's form data as the fifteenth argument of a copy of
 * the current DrareRenUserData, with every other argument read from the existing object. That copy
 * becomes formData and is also put in the SavedStateHandle under "state:form_data". create makes a
 * new instance with the same view model and string for a given continuation, and invoke runs it at
 * once; nothing in invokeSuspend suspends, so the update has finished when invoke returns.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class SetDescriptionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    public final String $description;

    public SetDescriptionEffect(DrareRenUserDataViewModel submissionFormViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$description = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetDescriptionEffect(this.this$0, this.$description, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetDescriptionEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows the exception of a failed Result before any field is changed.
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // the mask keeps every other field of the current form data
        DrareRenUserData data = viewModel.formData = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), viewModel.formData.getPrice(), viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), this.$description, viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        // formData was replaced first, so this saves exactly the copy the view model now holds.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
