package app.torvera

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.flow.dispatch.DefaultHolder
import app.flow.dispatch.DefaultHolderAlt
import app.torvera.TorveRaContent

// Supplies the image request provider and date formatter to the daily picks screen.
@Composable
internal fun TorveRaFragment.TorveRaRoot(listState: LazyListState) {
  // Both providers must wrap TorveRaContent, because anything it reads through these holders
  // resolves only inside this provider scope.
  CompositionLocalProvider(
      DefaultHolderAlt.defaultSpec provides imageRequestProvider,
      DefaultHolder.defaultSpec provides dateFormatter,
  ) {
    TorveRaContent(viewModel, lazyColumnListener, listState)
  }
}
