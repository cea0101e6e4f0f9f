/*
 * Returns the list it was given, and as a data class it compares equal by that list's contents.
 */
package app.threaddetail

import emptystate.FooterTimed

data class InitialState(private val content: List<FooterTimed>) : ItemSource() {
    override fun getItems(): List<FooterTimed> = content
}
