package submission.form;

import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

public final class UpdateRichContentState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final RichContentHolder holder;

    /**
     * Captures the holder so the update can be replayed on a new continuation.
     */
    public UpdateRichContentState(SubmissionFormViewModel viewModel, RichContentHolder richContentHolder, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.holder= richContentHolder;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateRichContentState lambda = new UpdateRichContentState(this.viewModel, this.holder, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateRichContentState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        // Places the holder in its slot of copy. The trailing mask must match that position, or
        // copy will keep the old value.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, null, null, null, null, holder, null, null, null, 1966079);
        viewModel.formData = data;
        // Saves under "state:form_data" right after the field is assigned, so both always hold the
        // same data.
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
