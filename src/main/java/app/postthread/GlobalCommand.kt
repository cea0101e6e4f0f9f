/*
 * Sheet item carrying a navigation command, posted into view-model state for observers.
 */
package app.postthread

import app.common.navigation.GlobalCommandType

data class Global(val command: GlobalCommandType): PostThreadBottomSheetItem()
