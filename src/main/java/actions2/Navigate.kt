/*
 * View action carrying a DrareRenStep, held in a field named index.
 */
package actions2

import display.model.DrareRenStep

internal data class Navigate(
    val index: DrareRenStep
) : ViewAction()
