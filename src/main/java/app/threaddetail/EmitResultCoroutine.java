package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

/**
 * Coroutine that forwards each ItemSource it receives to the view model's mutable UI state.
 */
public final class EmitResultCoroutine extends Gf.j_2 implements Nf.e_2 {
    public Object result;
    public final MainCommentDetailViewModel viewModel;

    public EmitResultCoroutine(MainCommentDetailViewModel thisRef, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        EmitResultCoroutine coroutine = new EmitResultCoroutine(this.viewModel, continuation);
        // The incoming value is stored here so the body can read it once it runs.
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemSource item = (ItemSource) obj;
        EmitResultCoroutine coroutine = (EmitResultCoroutine) a((Ef.e_2) obj2, item);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        ItemSource copy;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        copy = (ItemSource) this.result;
        // Emits the received object itself, not a copy, despite the local's name.
        this.viewModel.mutableUiState.emit(copy);
        return Af.l.a;
    }
}
