package app.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import model.SubmissionHeaderModel

/** The header of a submission step: its title and description; a tap runs [onClick]. */
@Composable
fun DrareRenHeader(model: SubmissionHeaderModel, onClick: () -> Unit, modifier: Modifier? = null) {
    val context = LocalContext.current
    Column((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(model.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
        model.description?.let { Text(it.resolveTextWithContext(context), style = MaterialTheme.typography.bodyMedium) }
    }
}
