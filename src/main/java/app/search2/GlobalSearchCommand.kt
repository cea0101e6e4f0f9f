/*
 * A SearchCommand that wraps a navigation Command, printed as Global(command=...).
 */
package app.search2

import app.common.navigation.Command

data class GlobalSearchCommand constructor(val command: Command): SearchCommand() {
    override fun toString(): String {
        return "Global(command=$command)"
    }
}
