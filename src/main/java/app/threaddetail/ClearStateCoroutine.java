package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

/**
 * Coroutine that re-emits the loaded thread detail with a different field cleared than the
 * refresh.
 */
public final class ClearStateCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel viewModel;

    public ClearStateCoroutine(ThreadDetailViewModel presentation, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = presentation;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        ClearStateCoroutine coroutine = (ClearStateCoroutine) a((Ef.e_2) obj2, scope);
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
        Object cacheValue = presentation.state.getValue();
        // A state of any other type, or null, leaves detail null and nothing is emitted.
        LoadedThreadDetail loadedThreadDetail = !(cacheValue instanceof LoadedThreadDetail) ? null : (LoadedThreadDetail) cacheValue;
        detail = loadedThreadDetail;
        if (detail != null) {
            // Mask 7 leaves bit 3 clear, so only the fourth field is replaced with null.
            presentation.stateLiveData.emit(LoadedThreadDetail.copy(detail, null, null, 7));
        }
        return Af.l.a;
    }
}
