package app.ui.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.comment.model.RegularButtonDisplayModel
import app.compose.widgets.ComposeSupport
import app.display.ImageResource
import app.display.ResourceReference

/**
 * The referral offers page of the Profile tab (ReferralOffersFragment's content): a spinner while the
 * user loads, then the offer (image, title, text and the button to the referral codes page), the empty
 * view or the error form, each with its button.
 */
@Composable
fun ReferralOffersScreen(viewModel: ReferralViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.state.collectAsState()
    Column(modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (val content = state.viewState) {
            is LoadedViewState -> content.content.let { EmptyView(it.image, it.title, it.subtitle, it.button) }
            is EmptyViewState -> content.content.let { EmptyView(it.image, it.title, it.subtitle, it.button) }
            is ErrorViewState -> content.content.let { EmptyView(it.image, it.title, it.subtitle, it.button) }
            else -> CircularProgressIndicator()
        }
    }
}

@Composable
private fun EmptyView(image: Any, title: ResourceReference, subtitle: ResourceReference?, button: RegularButtonDisplayModel?) {
    if (image is ImageResource) Image(painterResource(image.resId), contentDescription = null, modifier = Modifier.padding(16.dp))
    Text(resolve(title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(8.dp))
    subtitle?.let { Text(resolve(it), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(8.dp)) }
    button?.let { Button(onClick = it.onClicked, enabled = it.isEnabled, modifier = Modifier.padding(16.dp)) { Text(resolve(it.text)) } }
}

@Composable
private fun resolve(text: ResourceReference): String =
    ComposeSupport.resolveTextWithContext(text, LocalContext.current).toString()
