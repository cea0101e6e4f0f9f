package submission.form;

import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;
import com.pelnono.presentation.submissionform.model.LocationValue;

public final class UpdateLocationState extends Gf.j_2 implements Nf.e_2 {
    public final SubmissionFormViewModel viewModel;
    public final LocationValue location;

    /**
     * Only locationIds from the value reaches the form data.
     */
    public UpdateLocationState(SubmissionFormViewModel viewModel, LocationValue location, Ef.e_2 continuation) {
        super((int) 2, continuation);
        this.viewModel = viewModel;
        this.location = location;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        UpdateLocationState lambda = new UpdateLocationState(this.viewModel, this.location, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateLocationState) a((Ef.e_2) p2, (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        SubmissionFormViewModel viewModel = this.viewModel;
        LocationValue locationVal = this.location;
        // Dereferences location, so a null location throws at this point. Only the ids are copied,
        // and the mask has to match their slot.
        DrareRenUserData data = DrareRenUserData.copy(viewModel.formData, null, null, null, null, null, null, false, null, null, null, locationVal.locationIds, null, null, null, null, null, null, null, 2093055);
        viewModel.formData = data;
        // Saves the data under "state:form_data".
        viewModel.savedState.d(data, "state:form_data");
        return Af.l.a;
    }
}
