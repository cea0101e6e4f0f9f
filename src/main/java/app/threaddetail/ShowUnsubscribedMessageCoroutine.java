/*
 * Tells the user they unsubscribed from a thread with a snackbar whose text depends on the
 * ThreadType. invoke clones the lambda through create and runs invokeSuspend immediately. That
 * call picks the unsubscribed string for the type's ordinal, wraps it in ViewSnackbar,
 * ShowSnackbar and GlobalCommand, and sets it on the view model's events live data.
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

public final class ShowUnsubscribedMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadType $threadType;
    public final ThreadDetailViewModel this$0;

    public ShowUnsubscribedMessageCoroutine(ThreadDetailViewModel threadDetailViewModel, ThreadType threadType, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$threadType = threadType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch keeps the captured view model and type.
        return new ShowUnsubscribedMessageCoroutine(this.this$0, this.$threadType, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowUnsubscribedMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Throws on a failed resume before any message is picked.
        ResultKt.throwOnFailure(obj);
        ThreadDetailViewModel threadDetailViewModel = this.this$0;
        // Positions 0 to 4 map to deal, voucher, discussion, feedback and voucher again. For
        // example, ordinal 3 falls through to the feedback string.
        int ordinal = this.$threadType.ordinal();
        int i = R.string.info_message_deal_unsubscribed;
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = R.string.info_message_voucher_unsubscribed;
            } else if (ordinal == 2) {
                i = R.string.info_message_discussion_unsubscribed;
            } else if (ordinal == 3) {
                i = R.string.info_message_feedback_unsubscribed;
            } else {
                if (ordinal != 4) {
                    // Ordinals past 4 throw NoWhenBranchMatchedException, so any added ThreadType
                    // constant needs its own branch here.
                    throw new NoWhenBranchMatchedException();
                }
                i = R.string.info_message_voucher_unsubscribed;
            }
        }

        ResourceId resourceId = new ResourceId(i);
        Integer num = R.dimen.deal_thread_detail_snackbar_elevation;
        // The snackbar is built exactly as in ShowSubscribedMessageCoroutine, so only the string
        // resource differs.
        threadDetailViewModel.getEventsLiveData().setValue(new GlobalCommand(new ShowSnackbar(new ViewSnackbar(resourceId, 0, null, num))));
        return Unit.INSTANCE;
    }
}
