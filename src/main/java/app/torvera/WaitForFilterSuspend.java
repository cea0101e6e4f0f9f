package app.torvera;

import app.comment.model.CommentEvent;
import flow.DailyPicksState;

/**
 * Suspend block that dismisses the snackbar for a given comment event.
 */
public final class WaitForFilterSuspend extends Gf.j_2 implements Nf.e_2 {
    public final CommentEvent filter;
    public final TorveRaViewModel viewModel;

    /**
     * Fields are set before the super call so a() can copy them.
     */
    public WaitForFilterSuspend(TorveRaViewModel torveRaViewModel, CommentEvent commentEvent, Ef.e_2 continuation) {
        this.viewModel = torveRaViewModel;
        this.filter = commentEvent;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        // Fresh instance per run, keeping the same filter and view model.
        return new WaitForFilterSuspend(this.viewModel, this.filter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WaitForFilterSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        TorveRaViewModel torveRaViewModel = this.viewModel;
        Object obj;
        // Compare-and-set loop: retries until the state it read is still current when the
        // dismissed copy is written.
        do {
            obj = torveRaViewModel.uiState.getValue();
        } while (!torveRaViewModel.uiState.j(obj, ((DailyPicksState) obj).dismissSnackbar(this.filter)));
        return Af.l.a;
    }
}
