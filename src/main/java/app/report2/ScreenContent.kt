package app.report2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.display.ResourceReference

/**
 * Content item for a report sent screen, drawn by [TextFieldScreen]
 */

@Composable
fun ScreenContent(
    text: String,
    imageType: ResourceReference,
    closeContent: () -> Unit,
    imageContent: @Composable () -> Unit,
    tooltipModel: @Composable () -> Unit,
    actionContent: () -> Unit,
    modifier: Modifier
) = TextFieldScreen(
    text,
    imageType,
    closeContent,
    imageContent,
    tooltipModel,
    actionContent,
    modifier
)

/**
 * Builds the form report view, drawn by [FormScreen]
 */

@Composable
fun ScreenContent(
    stateHolder: State<*>,
    task: () -> Unit,
    onTaskSuccess: () -> Unit,
    onError: () -> Unit,
    content: () -> Unit,
    internal: () -> Unit,
    span: () -> Unit,
    modifier: Modifier
) = FormScreen(
    stateHolder,
    task,
    onTaskSuccess,
    onError,
    content,
    internal,
    span,
    modifier = modifier
)
