package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

abstract class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val editedDateView: TextView = view.findViewById(R.id.thread_edited_date)
}
