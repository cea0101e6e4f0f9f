/*
 * Holds a navigation Command; toString prints it as Global(command=...).
 */
package ui.useractivity

import app.common.navigation.Command

data class GlobalActionState(val command:Command): ActivityBase(){
    override fun toString(): String {
        return "Global(" +
                "command=$command" +
                ")"
    }
}
