/*
 * Turns an incoming value into a boolean and hands it, with the caller's continuation, to the
 * suspend function that stores it through the held ServiceHolder.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import analytics.events.ServiceHolder;
import analytics.events.SetWelrezoEnabledCoroutineKt;

public final class BooleanMapper {
   public final ServiceHolder repository;
   public BooleanMapper(ServiceHolder repository) {
      this.repository = repository;
   }

   /**
    * Stores the flag through the held repository.
    */
   public final Object map(Continuation continuation, Object value) {
      // The cast unboxes, so a null value throws NullPointerException.
      boolean enabled = (Boolean)value;
      ServiceHolder holder = this.repository;
      return SetWelrezoEnabledCoroutineKt.setWelrezoEnabled(holder, enabled, continuation);
   }
}
