/*
 * Wraps popover display content so it can be issued as a DialogCommand.
 */
package app.display

data class PopoverDisplayCommand(
    val content: PopoverDisplayModel
): DialogCommand()
