package app.usecase;

import app.account.session.AnonymousUserPreferencesLocalDataStore;
import app.flow2.CoroutineDispatcherProvider;
import app.loading.KeywordRepository;
import app.support.AppUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import signals.UpdateSignal;

/**
 * Passes repository flow calls straight to AppUtils. It holds the delegate but never uses it for
 * these calls.
 */
public final class CoroutineBridge implements KeywordRepository {
   public final AnonymousUserPreferencesLocalDataStore delegate;

   public CoroutineBridge(AnonymousUserPreferencesLocalDataStore delegate) {
      super();
      this.delegate = delegate;
   }

   /**
    * Loading variant; every callback is forwarded unchanged and in the same order.
    */
   @Override
   public final Object runLoadingFlowWithMapper(UpdateSignal signal, CoroutineDispatcherProvider dispatcherProvider, Function1 fetch, Function1 save, Function2 mapper, Function1 onError, Function0 onEmpty, Function2 onResult, Function1 onFailure, Function2 onSuccess, Continuation completion) {
      return AppUtils.runLoadingFlow(signal, dispatcherProvider, fetch, save, mapper, onError, onEmpty, onResult, onFailure, onSuccess, completion);
   }

   /**
    * Sync variant with the same argument order as the loading one.
    */
   @Override
   public final Object runSyncFlowWithMapper(UpdateSignal signal, CoroutineDispatcherProvider dispatcherProvider, Function1 fetch, Function1 save, Function2 mapper, Function1 onError, Function0 onEmpty, Function2 onResult, Function1 onFailure, Function2 onSuccess, Continuation completion) {
      return AppUtils.runSyncFlow(signal, dispatcherProvider, fetch, save, mapper, onError, onEmpty, onResult, onFailure, onSuccess, completion);
   }

   /**
    * Passes this bridge as the repository; note that mapper comes before save here, unlike in the
    * other two methods.
    */
   @Override
   public final Flow createStateFlow(CoroutineDispatcherProvider dispatcherProvider, Function1 fetch, Function2 mapper, Function1 save, Function1 onError, Function0 onEmpty, Function2 onResult, Function1 onFailure, Function2 onSuccess) {
      return AppUtils.createStateFlow(this, dispatcherProvider, fetch, mapper, save, onError, onEmpty, onResult, onFailure, onSuccess);
   }
}
