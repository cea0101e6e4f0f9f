/*
 * Wraps one ServiceHolder in a final field and has no behavior of its own.
 */
package app.flow3;

import analytics.events.ServiceHolder;

public final class RepositoryHolder {
   public final ServiceHolder repository;
   public RepositoryHolder(ServiceHolder repository) {
      this.repository = repository;
   }
}
