package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.display.ResourceReference

/** An error's text in the error colour; nothing when there is no [error]. */
@Composable
fun ErrorBanner(error: ResourceReference?, modifier: Modifier = Modifier) {
    if (error == null) return
    Text(error.resolveTextWithContext(LocalContext.current), modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.error)
}
