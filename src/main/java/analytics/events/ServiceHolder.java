/*
 * Wraps one DatabaseHolder in the final field service, set once by the constructor.
 */
package analytics.events;

import app.database.tasks.DatabaseHolder;

public final class ServiceHolder {
    public final DatabaseHolder service;

    public ServiceHolder(DatabaseHolder authenticator) {
        this.service = authenticator;
    }
}
