/*
 * Owns a MutableStateFlow that starts as null and, on construction, launches a
 * SessionFetchCoroutine on the default dispatcher in the given scope.
 */
package app.flow3;

import analytics.events.ClientDeps;
import app.flow2.CoroutineDispatcherProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
   public final ClientDeps repo;
   public final MutableStateFlow stateFlow;
   public StateHolder(ClientDeps repo, CoroutineScope scope, CoroutineDispatcherProvider dispatcherProvider) {
      this.repo = repo;
      this.stateFlow = StateFlowKt.MutableStateFlow(null);
      // stateFlow is set before the launch because the coroutine receives this; the constructor
      // returns without waiting for the fetch.
      BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (launched, continuation) -> new SessionFetchCoroutine(this).invoke(continuation));
   }
}
