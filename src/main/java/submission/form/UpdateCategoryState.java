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
    public final SubmissionFormViewModel viewModel;
    public final CategoryValue category;

    /**
     * The whole CategoryValue is stored in the form data, not just an id.
     */
    public UpdateCategoryState(SubmissionFormViewModel viewModel, CategoryValue category, Continuation continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateCategoryState lambda = new UpdateCategoryState(this.viewModel, this.category, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateCategoryState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        CategoryValue categoryVal = this.category;
        // The category is the last field before the mask, and the mask must cover that position.
        // Other fields keep their values.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, categoryVal, 1048575);
        viewModel.formData = data;
        // Writes under "state:form_data" so formData and the saved state agree.
        viewModel.savedState.d(data, "state:form_data");
        return Unit.INSTANCE;
    }
}
