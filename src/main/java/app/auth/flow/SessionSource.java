package app.auth.flow;

import app.model.OcularContext2;
import app.code.ThreadType2;

/**
 * Source of session data: token, region, credentials and expiry.
 */
public abstract class SessionSource {
    public abstract String getToken();

    public abstract ThreadType2 getRegion();

    public abstract OcularContext2 getCredentials();

    public abstract boolean isExpired();

    /**
     * Expiry as a millisecond value.
     */
    public abstract long getExpiryMillis();
}
