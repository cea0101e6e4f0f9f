/*
 * Wraps one RequestSigner in the final field query, set by the constructor.
 */
package analytics.events;

import app.welrezo.signing.RequestSigner;

public final class QueryHolder {
    public final RequestSigner query;

    public QueryHolder(RequestSigner query) {
        this.query = query;
    }
}
