package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.ComposeSupport
import app.customicon.coroutines.CustomAppIconState
import app.customicon.coroutines.CustomAppIconViewModel
import app.customicon.coroutines.ErrorViewState
import app.customicon.coroutines.LoadedViewState
import app.customicon.coroutines.LoadingViewState
import app.display.ResourceReference

/**
 * The custom app icon screen: a top bar with its back button, then the icons (picture, name, the
 * tier that unlocks it, a radio button on the chosen one; a row the user's tier doesn't reach is
 * disabled), a spinner while they load, or the error with its button.
 */
@Composable
fun CustomAppIconScreen(viewModel: CustomAppIconViewModel, modifier: Modifier = Modifier) {
    val state = viewModel.viewState.value
    Column(modifier.fillMaxSize()) {
        state.topAppBar?.let { bar ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = bar.onBackClicked) { Text("\u2190") }
                Text(resolve(bar.title), style = MaterialTheme.typography.titleLarge)
            }
        }
        when (val content = state.viewState) {
            is LoadingViewState -> CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            is LoadedViewState -> Column(Modifier.verticalScroll(rememberScrollState())) {
                content.content.forEach { IconRow(it as CustomAppIconState) }
            }
            is ErrorViewState -> {
                Text(resolve(content.content.title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                content.content.subtitle?.let { Text(resolve(it), Modifier.padding(horizontal = 16.dp)) }
                content.content.button?.let { button ->
                    TextButton(onClick = button.onClicked, Modifier.align(Alignment.CenterHorizontally)) { Text(resolve(button.text)) }
                }
            }
            else -> {}
        }
    }
}

@Composable
private fun IconRow(icon: CustomAppIconState) {
    val onClicked = icon.onClicked
    val clickable = if (icon.enabled && onClicked != null) Modifier.clickable { onClicked(icon.dataHolder) } else Modifier
    Row(clickable.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon.resIcon.resId), null, Modifier.size(48.dp))
        Column(Modifier.weight(1f).padding(start = 16.dp)) {
            Text(stringResource(icon.name), style = MaterialTheme.typography.titleSmall)
            icon.description?.let { Text(resolve(it), style = MaterialTheme.typography.bodySmall) }
        }
        RadioButton(selected = icon.checked, onClick = null, enabled = icon.enabled)
    }
    HorizontalDivider()
}

@Composable
private fun resolve(text: ResourceReference): String =
    ComposeSupport.resolveTextWithContext(text, LocalContext.current).toString()
