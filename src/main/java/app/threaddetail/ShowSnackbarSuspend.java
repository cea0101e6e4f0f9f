package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import app.display.ViewSnackbar;
import app.common.navigation.ShowSnackbar;
import reporting.ErrorReporter;

/**
 * Suspend block that posts a snackbar event wrapped by ErrorReporter.
 */
public final class ShowSnackbarSuspend extends Gf.j_2 implements Nf.e_2 {
    public final ViewSnackbar $snackbarData;
    public final ThreadDetailViewModel this$0;

    public ShowSnackbarSuspend(ThreadDetailViewModel threadDetailViewModel, ViewSnackbar viewSnackbar, Ef.e_2 continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$snackbarData = viewSnackbar;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new ShowSnackbarSuspend(this.this$0, this.$snackbarData, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowSnackbarSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // The snackbar data is wrapped in ShowSnackbar before it is posted.
        this.this$0.eventLiveData.l(ErrorReporter.wrap(new ShowSnackbar(this.$snackbarData)));
        return Af.l.a;
    }
}
