/*
 * Returns a composable lambda that, inside AppTheme, fills a RegularButtonDisplayModel from the
 * button label, the expanded flag and the callback of styles. It then draws that model as a
 * Material 3 TextButton. The click only runs styles.callback.
 */
package app.banner2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.comment.model.Alignment
import app.comment.model.ComponentType
import app.comment.model.RegularButtonDisplayModel
import app.comment.model.VectorDisplayModel
import app.compose.widgets.AppTheme
import app.compose.widgets.ComposeSupport
import app.ui.delegate.TimeFrameSelectorDelegate
import app.ui.lambdas.ComponentSpec

/** Themed text button of a voucher's full condition; its icon follows the expanded state. */
internal fun voucherFullConditionComposable(
    displayModel: VoucherTicketFullConditionDisplayModel,
    expandState: ExpandedState,
    styles: TimeFrameSelectorDelegate,
): @Composable () -> Unit = {
    AppTheme {
        // The TextButton below reads back only the text, icon image, isEnabled and onClicked of
        // this model.
        val displayItem = RegularButtonDisplayModel(
            ComponentType.TEXT,
            displayModel.conditionExpandableButtonLabel,
            ComponentSpec(
                VectorDisplayModel(
                    if (expandState.expanded) {
                        // Up arrow while expanded, down arrow while collapsed; the flag is read
                        // each time the lambda composes.
                        Icons.Filled.KeyboardArrowUp
                    } else {
                        Icons.Filled.KeyboardArrowDown
                    }
                ),
                Alignment.END,
                false
            ),
            isEnabled = true,
            onClicked = styles.callback
        )
        TextButton(onClick = displayItem.onClicked, enabled = displayItem.isEnabled) {
            // The label is a resource reference resolved against the current Compose context. The
            // icon is drawn only when the image is a VectorDisplayModel, and it has no content
            // description.
            Text(ComposeSupport.resolveTextWithContext(displayItem.text, LocalContext.current).toString())
            (displayItem.icon?.image as? VectorDisplayModel)?.let { Icon(it.model, contentDescription = null) }
        }
    }
}
