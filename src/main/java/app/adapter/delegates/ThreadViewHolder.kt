package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R.id as ViewIds

abstract class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val editedDateView: TextView = view.findViewById(ViewIds.thread_edited_date)
}
