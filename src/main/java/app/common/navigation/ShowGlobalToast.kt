/*
 * A Command whose only payload is a ToastDisplayModel to show.
 */
package app.common.navigation

import app.display.ToastDisplayModel

data class ShowGlobalToast(val toast: ToastDisplayModel) : Command()
