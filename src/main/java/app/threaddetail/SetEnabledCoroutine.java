package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;

/**
 * Coroutine that sets the third UI state field to the given enabled value.
 */
public final class SetEnabledCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final boolean enabled;

    public final ThreadDetailViewModel2 viewModel;

    public SetEnabledCoroutine(ThreadDetailViewModel2 thisRef, boolean enabled, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.enabled = enabled;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new SetEnabledCoroutine(this.viewModel, enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        SetEnabledCoroutine coroutine = (SetEnabledCoroutine) a((Ef.e_2) obj2, scope);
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
            // Mask 59 leaves bit 2 clear, so only the third field is replaced; the rest come from
            // previous.
            uiState = UiState.copy(previous, false, false, this.enabled, null, null, null, 59);
        } while (!mutableStateFlow.j(current, uiState));
        return Af.l.a;
    }
}
