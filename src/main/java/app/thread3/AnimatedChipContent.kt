/*
 * Draws a one-dp divider above a horizontally scrolling row of thumbnail chips, one per label. The
 * row's scroll position is held in the caller's colors state, so other code can scroll it. Each
 * chip is drawn by PageContentFactory with its row index. The arguments are passed by position, so
 * selectedIndex fills its pageIndex slot and flags fills its selectedIndex slot, which is the
 * value that picks the bordered chip.
 */
package app.thread3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.AnimatedChipContent(modifier: Modifier, colors: LazyListState, labels: List<String>, selectedIndex: Int, onItemClick: (Int) -> Unit, flags: Int) {
    Column {
        Divider(thickness = 1.dp)
        // Alpha 0.8 lets content behind the row show through the theme background.
        val backgroundColor = MaterialTheme.colors.background.copy(alpha = 0.8f)
        LazyRow(
            modifier = modifier.background(backgroundColor, RectangleShape).fillMaxWidth(),
            state = colors,
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(labels.size) { index ->
                PageContentFactory(labels, selectedIndex, onItemClick, flags, index)
            }
        }
    }
}
