package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.thread.ThreadType;

public final class ResetDealFieldsState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;

    /**
     * Carries no value; it resets fields based on the current form data.
     */
    public ResetDealFieldsState(SubmissionFormViewModel viewModel, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        ResetDealFieldsState lambda = new ResetDealFieldsState(this.viewModel, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetDealFieldsState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object obj) {
        String str;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        SubmissionFormViewModel viewModel = this.viewModel;
        DrareRenUserData formData = viewModel.formData;
        // Reads threadType from the current data before building the copy, so the choice depends
        // on the existing type.
        ThreadType threadType = formData.threadType;
        // only deals keep their voucher code
        if (threadType == ThreadType.DEAL) {
            str = formData.voucherCode;
        } else {
            str = "";
        }
        // Clears the first field to empty text and sets the voucher code chosen above. The mask
        // must keep both slots written.
        DrareRenUserData data = DrareRenUserData.copy(formData, "", str, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 2097139);
        viewModel.formData = data;
        // Saved under "state:form_data" so the reset survives restoration.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
