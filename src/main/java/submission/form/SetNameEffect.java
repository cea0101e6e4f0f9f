package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

/**
 * Coroutine body that replaces only the name in the form data and persists it.
 */
public final class SetNameEffect extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormDataViewModel this$0;
    public final String $name;

    public SetNameEffect(SubmissionFormDataViewModel submissionFormViewModel, String str, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$name = str;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
        return new SetNameEffect(this.this$0, this.$name, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetNameEffect) a((Ef.e_2) continuation, (bg.z_2) coroutineScope)).t(Af.l.a);
        return Af.l.a;
    }

    @Override
    public final Object t(Object $result) {
        y0.c_2.G($result);
        SubmissionFormDataViewModel viewModel = this.this$0;
        // The mask marks which fields keep their current value, so only the name slot takes the
        // new argument.
        DrareRenUserData data = viewModel.formData = DrareRenUserData.copy$default(viewModel.formData, null, null, null, this.$name, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null, 2097119);
        // Same store key as the other setters, so each save overwrites the whole form snapshot.
        viewModel.formDataStore.save(data, "state:form_data");
        return Af.l.a;
    }
}
