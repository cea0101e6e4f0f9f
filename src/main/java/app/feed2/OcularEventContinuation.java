/*
 * Coroutine body that emits a command on the header banner view model's command flow to open a
 * target built from an ocular analytics context. It can suspend inside emit, and label records
 * whether the emit has already started, so a resumed run does not emit twice.
 */
package app.feed2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.common.navigation.OpenMssu2;
import app.scope.CoroutineScope2;
import com.pelnono.analytics.model.OcularContext;
import kotlin.ResultKt;

public final class OcularEventContinuation extends SuspendLambda implements Function2 {
    public final OcularContext context;
    public final HeaderBannerViewModel viewModel;
    /**
     * 0 before the emit and 1 once it has begun; no other value is used.
     */
    private int label;

    public OcularEventContinuation(HeaderBannerViewModel headerBannerViewModel, OcularContext ocularContext, Continuation continuation) {
        super(2, continuation);
        this.viewModel = headerBannerViewModel;
        this.context = ocularContext;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new OcularEventContinuation(this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OcularEventContinuation ocularEventContinuation = (OcularEventContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit unit = Unit.INSTANCE;
        ocularEventContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // Set before calling emit, so when emit suspends and later resumes this body, the
            // check above fails and the run ends with Unit.
            this.label = 1;
            if (this.viewModel.mutableCommandState.emit(new GlobalCommand(new OpenMssu2(this.context)), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
