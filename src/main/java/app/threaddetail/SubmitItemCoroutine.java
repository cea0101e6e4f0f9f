package app.threaddetail;

import actions.Action;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

/**
 * Coroutine that sends one Action to the view model's event channel.
 */
public final class SubmitItemCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final Action item;

    public final MainCommentDetailViewModel viewModel;

    public SubmitItemCoroutine(MainCommentDetailViewModel presentation, Action action, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = presentation;
        this.item = action;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        // The same action and view model are reused for each new coroutine instance; the incoming
        // value is ignored.
        return new SubmitItemCoroutine(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        SubmitItemCoroutine coroutine = (SubmitItemCoroutine) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        // Runs once per invoke, so each launch sends the action exactly one time.
        viewModel.mutableEvents.send(item);
        return Af.l.a;
    }
}
