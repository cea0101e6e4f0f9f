/*
 * Finds the thread status header's views once, when the holder is built, so binding code reaches
 * them without repeated lookups.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

abstract class ThreadStatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs in the constructor. Because the fields are non-null, a layout missing any
     * of these ids fails when the holder is created.
     */
    val threadStatusBackground: View = view.findViewById(R.id.thread_status_bg)
    val statusIcon: ImageView = view.findViewById(R.id.thread_status_icon)
    val statusText: TextView = view.findViewById(R.id.thread_status_text)
    val shareButton: ImageButton =
        view.findViewById(R.id.thread_share_button_with_text)
    val goToLastCommentButton: ImageButton =
        view.findViewById(R.id.thread_go_to_last_comment_with_text)
    val saveForLaterButton: ImageButton =
        view.findViewById(R.id.thread_save_for_later_button_with_text)
    val saveForLaterText: TextView =
        view.findViewById(R.id.thread_save_for_later_text)
    val headerDivider: View = view.findViewById(R.id.thread_header_divider)
}
