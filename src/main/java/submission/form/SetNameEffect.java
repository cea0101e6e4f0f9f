/*
 * Writes a captured string into the view model's form data as the sixth argument of a copy of the
 * current DrareRenUserData, keeping the other twenty arguments from the existing object. The copy
 * replaces formData and is saved under "state:form_data" in the SavedStateHandle. create binds a
 * new instance with the same view model and string to a continuation, and invoke runs it
 * immediately with no suspension point.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class SetNameEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    public final String $name;

    public SetNameEffect(DrareRenUserDataViewModel submissionFormViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetNameEffect(this.this$0, this.$name, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetNameEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result is rethrown here, before formData or the saved state change.
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // The chained assignment leaves formData and data as one object; earlier edits to other
        // arguments survive because each is read from the current formData.
        DrareRenUserData data = viewModel.formData = viewModel.formData.copy(viewModel.formData.getThreadType(), viewModel.formData.getFormId(), viewModel.formData.getLink(), viewModel.formData.getVoucherCode(), viewModel.formData.getTitle(), this.$name, viewModel.formData.getNextBestPrice(), viewModel.formData.getLocalDeal(), viewModel.formData.getDealHasFreeShipping(), viewModel.formData.getShippingPrice(),
                viewModel.formData.getShippingFrom(), viewModel.formData.getDiscountType(), viewModel.formData.getLocationIds(), viewModel.formData.getLocationIdsCount(), viewModel.formData.getPercentageOff(), viewModel.formData.getPriceOff(), viewModel.formData.getImages(), viewModel.formData.getDescription(), viewModel.formData.getStartingDate(), viewModel.formData.getEndingDate(), viewModel.formData.getMainCategory());
        // Saving after the assignment keeps the SavedStateHandle and formData in step.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
