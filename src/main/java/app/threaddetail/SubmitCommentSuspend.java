package app.threaddetail;

import actions.GlobalAction;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

/**
 * Suspend block that posts a global action to the view model's events.
 */
public final class SubmitCommentSuspend extends Gf.j_2 implements Nf.e_2 {
    public final GlobalAction comment;
    public final MainCommentDetailViewModel viewModel;

    /**
     * Fields are assigned before super so a() can copy them.
     */
    public SubmitCommentSuspend(MainCommentDetailViewModel detailViewModel, GlobalAction globalAction, Ef.e_2 continuation) {
        this.viewModel = detailViewModel;
        this.comment = globalAction;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new SubmitCommentSuspend(this.viewModel, this.comment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitCommentSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // The action is posted unchanged.
        this.viewModel.mutableEvents.l(this.comment);
        return Af.l.a;
    }
}
