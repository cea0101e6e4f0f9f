/*
 * Coroutine body that turns a GlobalError into a snackbar navigation action and sends it to the
 * view model's eventLiveData. It then returns Unit without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.common.navigation.ShowSnackbar;
import app.compose.widgets.ComposeSupport;
import app.display.ViewSnackbar;
import app.state.GlobalError;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import showSnackbarHost.ErrorReporter;

public final class ShowSnackbarCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;

    public final GlobalError message;

    /**
     * Takes the continuation first, then the view model and the error, unlike the other coroutines
     * here; create keeps the same order.
     */
    public ShowSnackbarCoroutine2(Continuation continuation, ThreadDetailViewModel thisRef, GlobalError message) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSnackbarCoroutine2(continuation, this.viewModel, this.message);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // The body runs immediately on a fresh instance, and its result is ignored.
        ShowSnackbarCoroutine2 coroutine = (ShowSnackbarCoroutine2) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Built from the inside out. ComposeSupport.toErrorMessageText turns the error into
        // message text, which goes with the elevation dimension resource into a ViewSnackbar, then
        // into a ShowSnackbar. ErrorReporter.toAction converts that into what eventLiveData sends.
        this.viewModel.eventLiveData.send(ErrorReporter.toAction(new ShowSnackbar(new ViewSnackbar(ComposeSupport.toErrorMessageText(this.message), -1, null,
                new Integer(R.dimen.deal_thread_detail_snackbar_elevation), 4))));
        return Unit.INSTANCE;
    }
}
