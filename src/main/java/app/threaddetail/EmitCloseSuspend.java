package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

/**
 * Suspend block that posts a refresh of the options menu.
 */
public final class EmitCloseSuspend extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel viewModel;

    public EmitCloseSuspend(ThreadDetailViewModel threadDetailViewModel, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = threadDetailViewModel;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new EmitCloseSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmitCloseSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // The event name does not match the class name; it posts RefreshOptionsMenu.
        this.viewModel.eventLiveData.l(RefreshOptionsMenu.INSTANCE);
        return Af.l.a;
    }
}
