/*
 * Holds the text, divider and radio button of one reminder option row, looked up once per inflated
 * row.
 */
package app.reminder.creation

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class ReminderOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.reminder_option_text)
    val divider: View = itemView.findViewById(R.id.divider)
    val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
}
