/*
 * Coroutine body that turns a GlobalError into a snackbar and hands it to the thread detail view
 * model's eventLiveData through its l method. The message text comes from
 * ComposeSupport.toErrorMessageText, and the snackbar carries the
 * deal_thread_detail_snackbar_elevation dimension. The ShowSnackbar event is passed through
 * ErrorReporter.wrap before it is sent. The body runs without suspending and returns Unit.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.display.ViewSnackbar;
import app.state.GlobalError;
import app.common.navigation.ShowSnackbar;
import reporting.ErrorReporter;
import app.compose.widgets.ComposeSupport;

public final class ShowElevatedSnackbarSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The error whose message becomes the snackbar text.
     */
    public final GlobalError $dealData;
    public final ThreadDetailViewModel this$0;

    /**
     * Argument order is continuation, view model, error; create() keeps that order.
     */
    public ShowElevatedSnackbarSuspend(Continuation continuation, ThreadDetailViewModel threadDetailViewModel, GlobalError globalError) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$dealData = globalError;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowElevatedSnackbarSuspend(completion, this.this$0, this.$dealData);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowElevatedSnackbarSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // -1, null and 4 are passed to ViewSnackbar as given; only the elevation resource is boxed
        // as an Integer.
        this.this$0.eventLiveData.l(ErrorReporter.wrap(new ShowSnackbar(new ViewSnackbar(ComposeSupport.toErrorMessageText(this.$dealData), -1, null,
                new Integer(R.dimen.deal_thread_detail_snackbar_elevation), 4))));
        return Unit.INSTANCE;
    }
}
