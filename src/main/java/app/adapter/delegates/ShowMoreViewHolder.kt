/*
 * Row holder exposing its show-more button, looked up once at creation.
 */
package app.adapter.delegates

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class ShowMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val showMoreButton: Button = view.findViewById(R.id.show_more)

}
