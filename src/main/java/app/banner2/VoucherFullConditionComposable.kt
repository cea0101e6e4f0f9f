package app.banner2

import androidx.compose.runtime.Composable
import app.comment.model.Alignment
import app.comment.model.ComponentType
import app.comment.model.RegularButtonDisplayModel
import app.comment.model.VectorDisplayModel
import app.compose.widgets.ComposeSupport
import app.thread.util.ActionTypeMapper
import app.threaddetail2.DestinationTypeParser
import app.ui.delegate.TimeFrameSelectorDelegate
import app.ui.lambdas.ComponentSpec
import layout.LayoutComposables

/** Themed text button of a voucher's full condition; its icon follows the expanded state. */
internal fun voucherFullConditionComposable(
    displayModel: VoucherTicketFullConditionDisplayModel,
    expandState: ExpandedState,
    styles: TimeFrameSelectorDelegate,
): @Composable () -> Unit = {
    LayoutComposables.ThemedContent {
        // The icon sits at the end of the label; clicks go to the callback of the given styles.
        val displayItem = RegularButtonDisplayModel(
            ComponentType.TEXT,
            displayModel.conditionExpandableButtonLabel,
            ComponentSpec(
                VectorDisplayModel(
                    if (expandState.expanded) {
                        // Expanded shows a collapse icon, collapsed an expand icon, so the button
                        // offers the opposite of the current state.
                        DestinationTypeParser.collapseIcon()
                    } else {
                        ActionTypeMapper.expandIcon()
                    }
                ),
                Alignment.END,
                false
            ),
            enabled = true,
            action = styles.callback
        )
        // Rebuilt on each recomposition, so the icon tracks the current expanded flag.
        ComposeSupport.renderDisplayItem(displayItem)
    }
}
