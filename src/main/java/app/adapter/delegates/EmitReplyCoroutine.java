/*
 * Sets ThreadViewModel.state to an UpdateReplyTo built from the captured isOp flag and ReplyTo.
 * The three captured values are set once in the constructor. create copies them into a new
 * instance for each continuation, and invoke creates one and runs invokeSuspend on it with Unit.
 */
package app.adapter.delegates;

import com.pelnono.presentation.threaddetail.ReplyTo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitReplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ThreadViewModel this$0;
  public final boolean $isOp;
  public final ReplyTo $replyTo;

  public EmitReplyCoroutine(ThreadViewModel threadViewModel, boolean isOp, ReplyTo replyTo, Continuation continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
    this.$isOp = isOp;
    this.$replyTo = replyTo;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new EmitReplyCoroutine(this.this$0, this.$isOp, this.$replyTo, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    EmitReplyCoroutine coroutine = (EmitReplyCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // Runs the body without suspending: invokeSuspend here sets the value and returns at once, so
    // the state has been written by the time invoke returns Unit.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed incoming result is rethrown here, so no UpdateReplyTo is set in that case.
    ResultKt.throwOnFailure(obj);
    this.this$0.state.setValue(new UpdateReplyTo(this.$isOp, this.$replyTo));
    return Unit.INSTANCE;
  }
}
