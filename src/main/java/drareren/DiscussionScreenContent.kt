/*
 * Hosts the editor in a classic Android view that fills the column's remaining height;
 * DrareRenLambda kind 1 builds it and stores the editor in owner.richContentHolder.
 */
package drareren

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ColumnScope.DiscussionScreenContent(
    bottomSpacing: MutableState<Boolean>,
    owner: BelraRoFragment,
    delegate: StateHolder,
    richContent: Boolean,
) {
    AndroidView(
        factory = { context -> DrareRenLambda(1, owner)(context) as View },
        modifier = Modifier
            .weight(1f, fill = true)
            .onPlaced(DrareRenCaseLambda(1, bottomSpacing, owner)),
        update = DrareRenCaseLambda(2, owner, delegate),
    )

    // Reruns whenever richContent changes; turning it off hides the smiley picker, and nothing
    // happens while no editor exists.
    LaunchedEffect(richContent) {
        if (!richContent) {
            owner.richContentHolder?.hideSmileyPicker()
        }
    }
}
