package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

/**
 * Suspend block that posts a given event wrapper to the view model.
 */
public final class EmitItemSuspend extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailEventWrapper $item;
    public final ThreadDetailViewModel $this_sendEvent;

    public EmitItemSuspend(ThreadDetailViewModel threadDetailViewModel, ThreadDetailEventWrapper threadDetailEventWrapper, Ef.e_2 continuation) {
        super(2, continuation);
        this.$this_sendEvent = threadDetailViewModel;
        this.$item = threadDetailEventWrapper;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new EmitItemSuspend(this.$this_sendEvent, this.$item, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmitItemSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // Posts the item unchanged.
        this.$this_sendEvent.eventLiveData.l(this.$item);
        return Af.l.a;
    }
}
