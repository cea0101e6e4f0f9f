package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

/**
 * Coroutine that re-emits the loaded thread detail with some fields reset.
 */
public final class RefreshStateCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel viewModel;

    public RefreshStateCoroutine(ThreadDetailViewModel presentation, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = presentation;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new RefreshStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        RefreshStateCoroutine coroutine = (RefreshStateCoroutine) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        LoadedThreadDetail detail;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        ThreadDetailViewModel presentation = this.viewModel;
        Object value = presentation.state.getValue();
        // Any state other than LoadedThreadDetail, including null, is treated as absent and
        // nothing is emitted.
        if (!(value instanceof LoadedThreadDetail)) {
            value = null;
        }
        detail = (LoadedThreadDetail) value;
        if (detail != null) {
            // Mask 11 leaves bit 2 clear, so only the third field is replaced with null.
            presentation.stateLiveData.emit(LoadedThreadDetail.copy(detail, null, null, 11));
        }
        return Af.l.a;
    }
}
