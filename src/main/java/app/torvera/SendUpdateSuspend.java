package app.torvera;

/**
 * Suspend block that posts a message event for a daily picks update.
 */
public final class SendUpdateSuspend extends Gf.j_2 implements Nf.e_2 {
    public final TorveRaViewModel viewModel;
    public final MessageDataHolder update;

    public SendUpdateSuspend(TorveRaViewModel torveRaViewModel, MessageDataHolder messageDataHolder, Ef.e_2 continuation) {
        this.viewModel = torveRaViewModel;
        this.update = messageDataHolder;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        // Carries the same view model and update into the instance bound to completion.
        return new SendUpdateSuspend(this.viewModel, this.update, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendUpdateSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // Only the message id travels; the rest of the update is not posted.
        this.viewModel.snackbarEvents.l(new MessageEvent(this.update.messageId));
        return Af.l.a;
    }
}
