/*
 * Row holder for a tag, with its label and container views resolved once when the holder is built.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val tagLabel: TextView = view.findViewById(R.id.tag_text)
    val tagContainer: View = view.findViewById(R.id.tag_text)

}
