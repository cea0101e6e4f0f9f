package app.threaddetail;

import app.common.navigation.ShowSnackbar;
import app.compose.widgets.ComposeSupport;
import app.display.ViewSnackbar;
import app.state.GlobalError;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import showSnackbarHost.ErrorReporter;

/**
 * Coroutine that turns a GlobalError into a snackbar event sent through the view model's event
 * channel.
 */
public final class ShowSnackbarCoroutine2 extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel viewModel;

    public final GlobalError message;

    public ShowSnackbarCoroutine2(Ef.e_2 continuation, ThreadDetailViewModel thisRef, GlobalError message) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.message = message;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new ShowSnackbarCoroutine2(continuation, this.viewModel, this.message);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        ShowSnackbarCoroutine2 coroutine = (ShowSnackbarCoroutine2) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        // Uses duration -1 and the thread-detail elevation dimension; the final 4 marks which
        // constructor arguments fall back to their defaults.
        this.viewModel.eventLiveData.send(ErrorReporter.toAction(new ShowSnackbar(new ViewSnackbar(ComposeSupport.toErrorMessageText(this.message), -1, null,
                new Integer(R.dimen.deal_thread_detail_snackbar_elevation), 4))));
        return Af.l.a;
    }
}
