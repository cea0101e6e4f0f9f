/*
 * Holds a PreferencesStore reference next to a shared constant array of two URL string parts.
 */
package app.core2;

import coroutine.flow.PreferencesStore;

public final class RunCatchingScope {
	public final PreferencesStore store;
	public static final String[] URL_PARTS = {"http", "hukd"};

	public RunCatchingScope(PreferencesStore store) {
		this.store = store;
	}
}
