/*
 * Declares a class built from a LocalStoreHolder, holding no members of its own.
 */
package preferences2

import app.loading.LocalStoreHolder

class DefaultPreferencesSetup(
    defaultPreferencesRepository: LocalStoreHolder
)
