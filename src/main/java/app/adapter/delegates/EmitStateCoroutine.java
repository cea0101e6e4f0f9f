package app.adapter.delegates;

/**
 * Coroutine body that pushes ThreadEmptyState into the owning view model's state holder; it
 * carries no captured values besides the view model.
 */
public final class EmitStateCoroutine extends Gf.j_2 implements Nf.e_2 {
  public final ThreadViewModel this$0;

  public EmitStateCoroutine(ThreadViewModel threadViewModel, Ef.e_2 continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
  }

  @Override
  public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
    // A fresh instance per launch, so each run starts from its own state.
    return new EmitStateCoroutine(this.this$0, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    bg.z_2 coroutineScope = (bg.z_2) obj;
    EmitStateCoroutine coroutine = (EmitStateCoroutine) a((Ef.e_2) continuation, coroutineScope);
    Af.l unit = Af.l.a;
    coroutine.t(unit);
    return unit;
  }

  @Override
  public final Object t(Object obj) {
    Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
    y0.c_2.G(obj);
    // Runs without suspending, so the state update happens in one step.
    this.this$0.state.l(ThreadEmptyState.INSTANCE);
    return Af.l.a;
  }
}
