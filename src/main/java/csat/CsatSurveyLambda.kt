/*
 * Defines composable content for an animated-visibility scope that draws a primary-coloured
 * circular progress indicator. Padding comes before size in the modifier chain, so the indicator
 * is 24dp inside a 12dp margin and takes 48dp in all.
 */
package csat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val CsatSurveyLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(12.dp)
                .size(24.dp),
            color = MaterialTheme.colorScheme.primary
        )
    }
