/*
 * View action wrapping a Bundle; its data-class equality defers to Bundle's own equals.
 */
package actions2

import android.os.Bundle

internal data class FillLinkPage(
    val data: Bundle
) : ViewAction()
