package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

import java.util.List;

public final class UpdateListState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final List list;

    /**
     * The list is stored by reference; later changes to it are visible in the form data.
     */
    public UpdateListState(SubmissionFormViewModel viewModel, List items, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.list = items;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateListState lambda = new UpdateListState(this.viewModel, this.list, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateListState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        List listVal = this.list;
        // Sets only the list slot. The trailing mask has to keep pointing at that position.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, null, null, null, listVal, null, null, null, null, 2031615);
        viewModel.formData = data;
        // Also saved under "state:form_data" so the value survives restoration.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
