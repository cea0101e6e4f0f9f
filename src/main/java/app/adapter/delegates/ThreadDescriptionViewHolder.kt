/*
 * Caches the thread description TextView at construction; the class is open, so subclasses inherit
 * this lookup and can add their own views.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class ThreadDescriptionViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val description: TextView

    init {
        description = view.findViewById(R.id.thread_description)
    }
}
