package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import emptystate.CommentFilter;

/**
 * Coroutine that stores a CommentFilter option in the UI state.
 */
public final class ApplyOptionCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel2 viewModel;

    public final CommentFilter option;

    public ApplyOptionCoroutine(ThreadDetailViewModel2 thisRef, CommentFilter option, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.option = option;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new ApplyOptionCoroutine(this.viewModel, this.option, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        ApplyOptionCoroutine coroutine = (ApplyOptionCoroutine) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        eg.h0_2 mutableStateFlow;
        Object current;
        UiState uiState;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        mutableStateFlow = this.viewModel.uiState;
        // Retried until the compare-and-set succeeds, so concurrent edits to other fields are
        // kept.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // Mask 55 leaves bit 3 clear, so only the fourth field is replaced by option; the rest
            // come from previous.
            uiState = UiState.copy(previous, false, false, false, this.option, null, null, 55);
        } while (!mutableStateFlow.j(current, uiState));
        return Af.l.a;
    }
}
