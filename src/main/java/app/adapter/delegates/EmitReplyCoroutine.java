package app.adapter.delegates;

import com.pelnono.presentation.threaddetail.ReplyTo;

/**
 * Coroutine body that emits UpdateReplyTo with the isOp flag and ReplyTo target captured when it
 * was created.
 */
public final class EmitReplyCoroutine extends Gf.j_2 implements Nf.e_2 {
  public final ThreadViewModel this$0;
  public final boolean $isOp;
  public final ReplyTo $replyTo;

  public EmitReplyCoroutine(ThreadViewModel threadViewModel, boolean isOp, ReplyTo replyTo, Ef.e_2 continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
    this.$isOp = isOp;
    this.$replyTo = replyTo;
  }

  @Override
  public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
    // Both captured values are carried over so every run emits the same update.
    return new EmitReplyCoroutine(this.this$0, this.$isOp, this.$replyTo, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    bg.z_2 coroutineScope = (bg.z_2) obj;
    EmitReplyCoroutine coroutine = (EmitReplyCoroutine) a((Ef.e_2) continuation, coroutineScope);
    Af.l unit = Af.l.a;
    coroutine.t(unit);
    return unit;
  }

  @Override
  public final Object t(Object obj) {
    Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
    y0.c_2.G(obj);
    // The reply target is passed as received; null handling is left to UpdateReplyTo.
    this.this$0.state.l(new UpdateReplyTo(this.$isOp, this.$replyTo));
    return Af.l.a;
  }
}
