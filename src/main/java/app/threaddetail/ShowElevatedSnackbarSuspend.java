package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.display.ViewSnackbar;
import app.state.GlobalError;
import app.common.navigation.ShowSnackbar;
import reporting.ErrorReporter;
import app.compose.widgets.ComposeSupport;

/**
 * Suspend block that shows an error snackbar raised by elevation.
 */
public final class ShowElevatedSnackbarSuspend extends Gf.j_2 implements Nf.e_2 {
    public final GlobalError $dealData;
    public final ThreadDetailViewModel this$0;

    public ShowElevatedSnackbarSuspend(Ef.e_2 continuation, ThreadDetailViewModel threadDetailViewModel, GlobalError globalError) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$dealData = globalError;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        return new ShowElevatedSnackbarSuspend(completion, this.this$0, this.$dealData);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowElevatedSnackbarSuspend) a((Ef.e_2) p2,
                (bg.z_2) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        // The -1 duration and elevation dimen are passed, and mask 4 applies the default for one
        // remaining argument.
        this.this$0.eventLiveData.l(ErrorReporter.wrap(new ShowSnackbar(new ViewSnackbar(ComposeSupport.toErrorMessageText(this.$dealData), -1, null,
                new Integer(R.dimen.deal_thread_detail_snackbar_elevation), 4))));
        return Af.l.a;
    }
}
