package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;

/**
 * Coroutine that sets the second UI state field to the given flag value.
 */
public final class SetFlagCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel2 viewModel;

    public final boolean flag;

    public SetFlagCoroutine(ThreadDetailViewModel2 thisRef, boolean flag, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.flag = flag;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new SetFlagCoroutine(this.viewModel, flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        SetFlagCoroutine coroutine = (SetFlagCoroutine) a((Ef.e_2) obj2, scope);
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
            // Mask 61 leaves bit 1 clear, so only the second field is replaced; the rest come from
            // previous.
            uiState = UiState.copy(previous, false, this.flag, false, null, null, null, 61);
        } while (!mutableStateFlow.j(current, uiState));
        return Af.l.a;
    }
}
