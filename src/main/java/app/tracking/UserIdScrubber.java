/*
 * Stores the values a UrlSanitizer needs, plus a shared pattern for user id pairs in a query.
 */
package app.tracking;

import app.account.session.PepperPreferences;
import app.analytics.event.EventKeys;
import app.flow2.CoroutineDispatcherProvider;

public final class UserIdScrubber implements UrlSanitizer {
	/**
	 * Matches the user id key, its value up to the next '&' and that '&'; a pair ending the query
	 * without a trailing '&' is not matched.
	 */
	public static final kotlin.text.Regex userIdPattern = new kotlin.text.Regex("(" + EventKeys.USER_ID + "=[^&]*&)");

    public final CoroutineDispatcherProvider store;
    public final String key;
    public final PepperPreferences client;
    public final ConsentViewModel scope;

    public UserIdScrubber(
            CoroutineDispatcherProvider store2,
            String key2,
            PepperPreferences client2,
            ConsentViewModel scope2
    ) {
        this.store = store2;
        this.key = key2;
        this.client = client2;
        this.scope = scope2;
    }
}
