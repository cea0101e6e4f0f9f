package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

/**
 * Suspend block that clears the error part of a loaded thread state.
 */
public final class ClearErrorSuspend extends Gf.j_2 implements Nf.e_2 {
    public final MainCommentDetailViewModel viewModel;

    public ClearErrorSuspend(MainCommentDetailViewModel detailViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new ClearErrorSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearErrorSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    /**
     * Does nothing unless the current state is a LoadedThreadState.
     */
    @Override
    public final Object t(Object result) {
        LoadedThreadState loadedThreadState;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        MainCommentDetailViewModel detailViewModel = this.viewModel;
        Object resultState = detailViewModel.uiState.d();
        if ((resultState instanceof LoadedThreadState)) {
            loadedThreadState = (LoadedThreadState) resultState;
        } else {
            loadedThreadState = null;
        }
        // Any other or null state is left untouched.
        if (loadedThreadState != null) {
            // Mask 55 keeps fields that the mask marks as defaulted, replacing the rest with the
            // nulls and false given.
            detailViewModel.mutableUiState.i(LoadedThreadState.copy$default(loadedThreadState, null, false, null, 55));
        }
        return Af.l.a;
    }
}
