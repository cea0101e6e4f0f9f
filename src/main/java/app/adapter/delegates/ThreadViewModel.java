package app.adapter.delegates;

import app.flow2.CoroutineDispatcherProvider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
    CoroutineScope scope = androidx.lifecycle.o0_2.l(this);
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    // Launches EmitStateCoroutine in the view model's own scope, so it ends when the view model is
    // cleared.
    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new EmitStateCoroutine(this, null));
  }
}
