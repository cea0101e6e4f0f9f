/*
 * Passes every argument to MetadataChip1Skeleton, unchanged and in the same order, and adds no
 * layout or state of its own.
 */
package app.thread3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallery.MetadataChip1Skeleton
import app.ui.BadgeImageLoader

@Composable
fun ChipRowContent(tabTop: Modifier, aRowBottom: PagerState, minSection: List<String>, overlayBorder: Int, pagerImageLoader: Int, allowImageExpansion: Boolean, horizontalAligner: BadgeImageLoader) {
    MetadataChip1Skeleton(tabTop, aRowBottom, minSection, overlayBorder, pagerImageLoader, allowImageExpansion, horizontalAligner)
}
