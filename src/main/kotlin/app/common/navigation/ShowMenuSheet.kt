package app.common.navigation

/**
 * Show [content]'s menu as a bottom sheet (bottomsheet.menu.BottomSheetMenuFragment); the picked item goes to its
 * resultCallback. Written for the list's time-frame selector (the first commit's ShowMenuSheet event,
 * handed up as a command in this version).
 */
data class ShowMenuSheet(val content: MenuSheetContent) : Command()
