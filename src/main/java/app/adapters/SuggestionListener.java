/*
 * Adds no members to ItemCallbacks; UserSuggestionAdapter takes it as its host.
 */
package app.adapters;

import app.ui.cursor.ItemCallbacks;

public interface SuggestionListener extends ItemCallbacks {}
