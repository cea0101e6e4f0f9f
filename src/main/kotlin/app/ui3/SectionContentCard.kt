package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.DelegateAdapter
import emptystate.FooterTimed
import kotlinx.collections.immutable.ImmutableList

/**
 * A section (the composable whose body is the decompiled [SectionContent] lambda class): a
 * full-width column padded 16 horizontally holding the title (20 above and below), the text, the
 * items when there are any (rendered by [leadingComposable], the list's adapter, then 26 of space),
 * the main button, the optional [description] content and a closing 8 of space.
 */
@Composable
fun SectionContent(
    title: String,
    text: String,
    mainButtonText: String,
    leadingComposable: DelegateAdapter,
    trailingComposable: ImmutableList<*>,
    mainButtonAction: () -> Unit,
    description: (@Composable () -> Unit)?,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(title, Modifier.fillMaxWidth().padding(vertical = 20.dp), style = MaterialTheme.typography.titleMedium)
        Text(text, Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyMedium)
        if (trailingComposable.isNotEmpty()) {
            AndroidView(
                factory = { context ->
                    RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = leadingComposable
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { leadingComposable.submitList(trailingComposable.filterIsInstance<FooterTimed>()) }
            )
            Spacer(Modifier.height(26.dp))
        }
        Button(onClick = mainButtonAction, modifier = Modifier.fillMaxWidth()) { Text(mainButtonText) }
        description?.invoke()
        Spacer(Modifier.height(8.dp))
    }
}
