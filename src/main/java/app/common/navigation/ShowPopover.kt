/*
 * A Command whose only payload is a PopoverDisplayModel to show.
 */
package app.common.navigation

import app.display.PopoverDisplayModel

data class ShowPopover(val popover: PopoverDisplayModel) : Command()
