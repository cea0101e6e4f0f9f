package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

/**
 * Suspend block that clears loading from a loaded thread state.
 */
public final class ClearLoadingSuspend extends Gf.j_2 implements Nf.e_2 {
    public final MainCommentDetailViewModel viewModel;

    public ClearLoadingSuspend(MainCommentDetailViewModel detailViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new ClearLoadingSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearLoadingSuspend) a((Ef.e_2) p2,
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
        if (loadedThreadState != null) {
            // Mask 31 differs from ClearErrorSuspend's 55, so a different set of fields is reset.
            detailViewModel.mutableUiState.i(LoadedThreadState.copy$default(loadedThreadState, null, false, null, 31));
        }
        return Af.l.a;
    }
}
