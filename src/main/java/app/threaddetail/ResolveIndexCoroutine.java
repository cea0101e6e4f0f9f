package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import com.pelnono.presentation.threaddetail.ShowCommentReadyAction;
import com.pelnono.presentation.threaddetail.ThreadActionHelper;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

/**
 * Finds a comment by id in the screen's view state and returns either the updated screen or a
 * failure.
 */
public final class ResolveIndexCoroutine extends Gf.j_2 implements Nf.e_2 {
    public Object result;
    public final long itemId;
    public final MainCommentDetailViewModel viewModel;

    public ResolveIndexCoroutine(long commentId, Ef.e_2 continuation, MainCommentDetailViewModel presentation) {
        super(2, continuation);
        this.itemId = commentId;
        this.viewModel = presentation;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        ResolveIndexCoroutine coroutine = new ResolveIndexCoroutine(itemId, continuation, viewModel);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainCommentDetailScreen screen = (MainCommentDetailScreen) obj;
        // Unlike the other coroutines, this returns the body's result, a Success or Failure, to
        // the caller.
        return ((ResolveIndexCoroutine) a((Ef.e_2) obj2, screen)).t(Af.l.a);
    }

    @Override
    public final Object t(Object obj) {
        AbstractTask task;
        ItemSource viewState;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);

        MainCommentDetailScreen receiver2 = (MainCommentDetailScreen) result;

        viewState = receiver2.viewState;
        long id = this.itemId;
        Integer index = ShowCommentReadyAction.findIndex(viewState, id);

        // When no comment has this id, the result is a Failure carrying Unit and the screen is
        // left unchanged.
        if (index == null) {
            Af.l unit = Af.l.a;
            task = new Failure(unit);
        } else {
            int intValue = index;
            // Applies the built show-comment action at the found index.
            MainCommentDetailScreen updated = ThreadActionHelper.applyAction(receiver2,
                    ShowCommentReadyAction.buildAction(viewModel, intValue, id));

            task = new Success(updated);
        }
        return task;
    }
}
