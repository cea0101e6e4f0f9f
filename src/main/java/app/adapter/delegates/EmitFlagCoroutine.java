package app.adapter.delegates;

/**
 * Coroutine body that emits ThreadLoadedState carrying the isOp flag captured at creation.
 */
public final class EmitFlagCoroutine extends Gf.j_2 implements Nf.e_2 {
  public final ThreadViewModel this$0;
  public final boolean $isOp;

  public EmitFlagCoroutine(ThreadViewModel threadViewModel, boolean isOp, Ef.e_2 continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
    this.$isOp = isOp;
  }

  @Override
  public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
    // The captured flag is copied into the new instance so a restarted run emits the same value.
    return new EmitFlagCoroutine(this.this$0, this.$isOp, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    bg.z_2 coroutineScope = (bg.z_2) obj;
    EmitFlagCoroutine coroutine = (EmitFlagCoroutine) a((Ef.e_2) continuation, coroutineScope);
    Af.l unit = Af.l.a;
    coroutine.t(unit);
    return unit;
  }

  @Override
  public final Object t(Object obj) {
    Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
    y0.c_2.G(obj);
    // A new ThreadLoadedState is built on every run, never shared.
    this.this$0.state.l(new ThreadLoadedState(this.$isOp));
    return Af.l.a;
  }
}
