/*
 * Coroutine step that asks for another thread to be opened: it builds an OpenThreadAction and
 * hands it to the main comment detail view model's mutableEvents through its l method. The target
 * thread id and type come from openParams, while the tracking extra and the id used for the
 * analytics context come from the view model itself. It ignores the receiver passed to invoke and
 * finishes without suspending.
 */
package app.threaddetail;

import actions.OpenThreadAction;
import androidx.lifecycle.U_2;
import app.converters.ThreadConverters;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.presentation.thread.ThreadType;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportThreadOpenContinuation extends SuspendLambda implements Function2 {
    public final MainCommentDetailViewModel viewModel;
    public final ThreadHeaderDataHolder openParams;

    public ReportThreadOpenContinuation(MainCommentDetailViewModel viewModel, ThreadHeaderDataHolder openParams, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.openParams = openParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReportThreadOpenContinuation(this.viewModel, this.openParams, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportThreadOpenContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        U_2 eventsMutableLiveData = this.viewModel.mutableEvents;
        // Id of the thread being opened, as opposed to currentThreadId below, which is the view
        // model's own thread and only feeds the analytics context.
        long threadId = this.openParams.threadId;
        String extraInformation = this.viewModel.extraTrackingInformation;
        long currentThreadId = this.viewModel.threadId;
        ThreadType threadType = this.openParams.threadType;
        OcularContext buildOcularContext = ThreadConverters.buildOcularContext(currentThreadId, CommentAction.OPEN_THREAD);
        eventsMutableLiveData.l(new OpenThreadAction(threadId, threadType, extraInformation, buildOcularContext));
        return Unit.INSTANCE;
    }
}
