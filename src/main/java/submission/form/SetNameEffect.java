package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the name in the form data and persists it.
 */
public final class SetNameEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmissionFormDataViewModel this$0;
    public final String $name;

    public SetNameEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Continuation continuation) {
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
        ResultKt.throwOnFailure($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // The mask marks which fields keep their current value, so only the name slot takes the
        // new argument.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, this.$name, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null, 2097119);
        // Same store key as the other setters, so each save overwrites the whole form snapshot.
        viewModel.formDataStore.save(data, "state:form_data");
        return Unit.INSTANCE;
    }
}
