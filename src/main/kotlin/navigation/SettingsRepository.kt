package navigation

import app.paging2.AbstractTask
import app.store.MssuCache
import mssu.input.MssuInputRepresentation
import mssu.nav.MssuScreenMapper

/**
 * Where the steps of the sign-up and login flow get their screens: the screens kept so far
 * ([dataStore]), the mapper from a fetched screen to the screen shown ([resultMapper]) and
 * [refreshPreferences], which gives the kept screen ([currentPreferences] a Success) or fetches
 * it with [moduleInput] (a Failure), as a Success(SignupScreen) or the Failure of the fetch.
 */
interface SettingsRepository {
    val dataStore: MssuCache
    val resultMapper: MssuScreenMapper

    suspend fun refreshPreferences(currentPreferences: AbstractTask, moduleInput: MssuInputRepresentation): AbstractTask
}
