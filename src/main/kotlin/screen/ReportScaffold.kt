package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.widgets.resolveTextWithContext
import app.display.ResourceReference

/** The frame of each report screen (ReportScreenLambda). */
object ReportScaffold {

    /**
     * A top bar with [title] and a back button ([onBack]), the screen's [content] above its [bottomBar], and [error] as
     * a snackbar; once it has been shown, [onErrorShown] (the view model shows the screen again without it).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun render(
        title: String,
        error: ResourceReference?,
        onErrorShown: () -> Unit,
        bottomBar: @Composable () -> Unit,
        content: @Composable () -> Unit,
        onBack: () -> Unit,
        modifier: Modifier? = null,
    ) {
        val snackbarHostState = remember { SnackbarHostState() }
        val errorText = error?.resolveTextWithContext(LocalContext.current)
        if (errorText != null) {
            LaunchedEffect(error) {
                snackbarHostState.showSnackbar(errorText)
                onErrorShown()
            }
        }
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                )
            },
            bottomBar = bottomBar,
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) { content() }
        }
    }
}

/** The report's loading screen content: a progress indicator. */
@Composable
fun ReportLoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
