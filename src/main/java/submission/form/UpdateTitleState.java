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
    public final SubmissionFormViewModel viewModel;
    public final String title;

    /**
     * A null title is passed through to copy unchanged.
     */
    public UpdateTitleState(SubmissionFormViewModel viewModel, String str, Continuation continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.title = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateTitleState lambda = new UpdateTitleState(this.viewModel, this.title, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateTitleState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        String titleVal = this.title;
        // The title goes in the first field slot, and the mask keeps every other field as it was.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, titleVal, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 2097147);
        viewModel.formData = data;
        // Saved under "state:form_data" next to the formData assignment.
        viewModel.savedState.d(data, "state:form_data");
        return Unit.INSTANCE;
    }
}
