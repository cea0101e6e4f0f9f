package app.torvera;

/**
 * Suspend block that posts a daily picks update as a snackbar event.
 */
public final class SendEventSuspend extends Gf.j_2 implements Nf.e_2 {
    public final TorveRaUpdate event;
    public final TorveRaViewModel viewModel;

    public SendEventSuspend(TorveRaViewModel torveRaViewModel, TorveRaUpdate torveRaUpdate, Ef.e_2 continuation) {
        this.viewModel = torveRaViewModel;
        this.event = torveRaUpdate;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        // Fresh instance bound to completion, reusing the same event.
        return new SendEventSuspend(this.viewModel, this.event, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendEventSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // The event object itself is posted, unlike SendUpdateSuspend which wraps only the message
        // id.
        this.viewModel.snackbarEvents.l(this.event);
        return Af.l.a;
    }
}
