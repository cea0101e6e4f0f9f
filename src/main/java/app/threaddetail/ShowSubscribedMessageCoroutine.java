/*
 * Tells the user they subscribed to a thread by showing a snackbar whose text depends on the
 * ThreadType. invoke copies the lambda through create and runs invokeSuspend at once. That call
 * picks a string resource from the type's ordinal and wraps it in ViewSnackbar, ShowSnackbar and
 * GlobalCommand. It then sets the result on the view model's events live data without suspending.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.common.navigation.ShowSnackbar;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSubscribedMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadType $threadType;
    public final ThreadDetailViewModel this$0;

    public ShowSubscribedMessageCoroutine(ThreadDetailViewModel threadDetailViewModel, ThreadType threadType, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$threadType = threadType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance with the same view model and thread type.
        return new ShowSubscribedMessageCoroutine(this.this$0, this.$threadType, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSubscribedMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws before any message is chosen.
        ResultKt.throwOnFailure(obj);
        ThreadDetailViewModel threadDetailViewModel = this.this$0;
        // Maps by declaration position: 0 is deal (the default below), 1 voucher, 2 discussion, 3
        // feedback, 4 voucher again. For example, ordinal 2 fails the first two tests and sets the
        // discussion string.
        int ordinal = this.$threadType.ordinal();
        int i = R.string.info_message_deal_subscribed;
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = R.string.info_message_voucher_subscribed;
            } else if (ordinal == 2) {
                i = R.string.info_message_discussion_subscribed;
            } else if (ordinal == 3) {
                i = R.string.info_message_feedback_subscribed;
            } else {
                if (ordinal != 4) {
                    // Any ordinal beyond 4 throws NoWhenBranchMatchedException, so a new
                    // ThreadType constant without a branch here fails at runtime.
                    throw new NoWhenBranchMatchedException();
                }
                // Ordinal 4 shares the voucher message.
                i = R.string.info_message_voucher_subscribed;
            }
        }

        // Only the text varies by type; the snackbar's other settings are the same for all of
        // them.
        ResourceId resourceId = new ResourceId(i);
        // The elevation resource is the same one ShowSnackbarCoroutine uses.
        Integer num = R.dimen.deal_thread_detail_snackbar_elevation;
        // Second argument (the duration) is 0, unlike the -1 in ShowSnackbarCoroutine.
        threadDetailViewModel.getEventsLiveData().setValue(new GlobalCommand(new ShowSnackbar(new ViewSnackbar(resourceId, 0, null, num))));
        return Unit.INSTANCE;
    }
}
