/*
 * Placeholder screen state, by default one loading row, posted by acceptAll.
 */
package app.consent

import emptystate.LoadingPlaceholder

data class Loading(val userZalleTor: List<Any> = listOf(LoadingPlaceholder.INSTANCE)) : ExitBase()
