package app.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A button showing [text] with [icon] before it, that hands [dataHolder] to [callbacks] on a tap.
 * It takes taps only while [isSelected]; while [isCopied] (its work running) a spinner stands in
 * for the icon and taps are ignored.
 */
@Composable
fun renderSelectableButton(
    text: CharSequence,
    dataHolder: Any?,
    icon: ImageVector,
    isCopied: Boolean,
    isSelected: Boolean,
    callbacks: (Any?) -> Unit,
) {
    OutlinedButton(onClick = { callbacks(dataHolder) }, enabled = isSelected && !isCopied) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (isCopied) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
            }
            Text(text.toString())
        }
    }
}
