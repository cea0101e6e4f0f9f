package app.adapter.delegates;

import app.flow2.CoroutineDispatcherProvider;

/**
 * View model whose state holder is exposed as publicState; both fields refer to the same object.
 */
public final class ThreadViewModel extends androidx.lifecycle.s0_2 {
  public final CoroutineDispatcherProvider dispatcherProvider;
  public final androidx.lifecycle.U_2 state;
  public final androidx.lifecycle.U_2 publicState;

  public ThreadViewModel(CoroutineDispatcherProvider dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.state = new androidx.lifecycle.U_2(1);
    // Callers observing publicState see every value the coroutines set on state.
    this.publicState = this.state;
  }

  public final void load() {
    bg.z_2 scope = androidx.lifecycle.o0_2.l(this);
    ig.e_2 defaultDispatcher = bg.J_2.a;
    // Launches EmitStateCoroutine in the view model's own scope, so it ends when the view model is
    // cleared.
    bg.B_2.t(scope, gg.m_2.a, null, new EmitStateCoroutine(this, null), 2);
  }
}
