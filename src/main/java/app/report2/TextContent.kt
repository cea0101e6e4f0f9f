package app.report2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalColors

/**
 * Shows the given text
 */

val CONTENT_BACK: @Composable ((String) -> Unit) = { text: String ->
    Text(
        text = text
    )
}

/**
 * Shows the back icon, described by the given text
 */

val CONTENT_TEXT: @Composable (String) -> Unit = { text: String ->
    val backIcon = getArrowBackIcon()
    Icon(
        imageVector = backIcon,
        contentDescription = text,
        modifier = Modifier
            .padding(
                horizontal = 4.dp,
            ),
        tint = LocalColors.current.c(),
    )
}
