/*
 * Finds the gallery ComposeView once, when the holder is created, so each bind can reuse it.
 */
package app.threaddetail

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

internal class ImageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val composeView: ComposeView = itemView.findViewById(R.id.gallery)
}
