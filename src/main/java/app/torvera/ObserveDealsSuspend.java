package app.torvera;

import flow.DailyPicksState;

/**
 * Suspend block that clears the dialog from the daily picks state.
 */
public final class ObserveDealsSuspend extends Gf.j_2 implements Nf.e_2 {
    public final TorveRaViewModel viewModel;

    /**
     * Fields are assigned before the super call so the copy made in a() sees them.
     */
    public ObserveDealsSuspend(TorveRaViewModel torveRaViewModel, Ef.e_2 continuation) {
        this.viewModel = torveRaViewModel;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        // Each run gets a fresh instance bound to the new completion.
        return new ObserveDealsSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ObserveDealsSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        TorveRaViewModel torveRaViewModel = this.viewModel;
        Object obj;
        // Compare-and-set loop: re-read and retry until no concurrent update slipped in between
        // read and write.
        do {
            obj = torveRaViewModel.uiState.getValue();
        } while (!torveRaViewModel.uiState.j(obj, ((DailyPicksState) obj).dismissDialog()));
        return Af.l.a;
    }
}
