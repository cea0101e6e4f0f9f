/*
 * A view model holding one SingleLiveEvent. load starts EmitStateCoroutine in the view model's
 * scope on the main dispatcher, and that coroutine sets the event to the empty thread state.
 */
package app.adapter.delegates;

import app.flow2.CoroutineDispatcherProvider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ThreadViewModel extends androidx.lifecycle.ViewModel {
  public final CoroutineDispatcherProvider dispatcherProvider;
  public final app.lifecycle.SingleLiveEvent state;
  public final app.lifecycle.SingleLiveEvent publicState;

  public ThreadViewModel(CoroutineDispatcherProvider dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.state = new app.lifecycle.SingleLiveEvent();
    // publicState is the same object as state, not a copy, so a value set through either is seen
    // through both.
    this.publicState = this.state;
  }

  public final void load() {
    CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    // The launch is tied to viewModelScope, so it is cancelled when that scope is cancelled.
    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new EmitStateCoroutine(this, null));
  }
}
