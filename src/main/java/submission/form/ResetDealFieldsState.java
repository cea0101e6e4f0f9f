/*
 * Coroutine body that rewrites the view model's form data with the link cleared and, unless the
 * thread type is DEAL, the voucher code cleared as well. It reads viewModel.formData, passes every
 * field to formData.copy, assigns the result back and sets the same object in the saved-state
 * handle under "state:form_data". Nothing in it suspends, so the update finishes within one
 * invokeSuspend call.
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
import com.pelnono.presentation.thread.ThreadType;

public final class ResetDealFieldsState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;

    public ResetDealFieldsState(DrareRenUserDataViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run needs its own instance bound to the new continuation; the scope argument is not
        // kept.
        return new ResetDealFieldsState(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException before any work is done.
        return ((ResetDealFieldsState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed start leaves the form
        // untouched.
        ResultKt.throwOnFailure(obj);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        DrareRenUserData formData = viewModel.formData;
        ThreadType threadType = formData.getThreadType();
        // only deals keep their voucher code
        if (threadType == ThreadType.DEAL) {
            str = formData.getVoucherCode();
        } else {
            str = "";
        }
        // Example: a thread that is not a DEAL with a voucher code set ends up with both the link
        // and the voucher code as empty strings; every other field passes through unchanged.
        DrareRenUserData data = formData.copy(formData.getThreadType(), formData.getFormId(), "", str, formData.getTitle(), formData.getPrice(), formData.getNextBestPrice(), formData.getLocalDeal(), formData.getDealHasFreeShipping(), formData.getShippingPrice(),
                formData.getShippingFrom(), formData.getDiscountType(), formData.getLocationIds(), formData.getLocationIdsCount(), formData.getPercentageOff(), formData.getPriceOff(), formData.getImages(), formData.getDescription(), formData.getStartingDate(), formData.getEndingDate(), formData.getMainCategory());
        viewModel.formData = data;
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
