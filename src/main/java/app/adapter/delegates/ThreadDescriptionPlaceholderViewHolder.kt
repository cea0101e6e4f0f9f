/*
 * Caches the image, text and button of a thread description placeholder row. The property
 * initialisers run findViewById once during construction, so later binds reuse the same view
 * references.
 */
package app.adapter.delegates

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ThreadDescriptionPlaceholderViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val image: ImageView = view.findViewById(R.id.thread_description_placeholder_image)
    @JvmField
    val text: TextView = view.findViewById(R.id.thread_description_placeholder_text)
    @JvmField
    val button: Button = view.findViewById(R.id.thread_description_placeholder_button)
}
