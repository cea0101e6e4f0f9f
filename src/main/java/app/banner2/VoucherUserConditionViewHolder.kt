/*
 * Holds the row view for a voucher user condition and looks up its description text view once,
 * when the holder is constructed.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView

class VoucherUserConditionViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val userConditionDescription: TextView = view.findViewById(
        R.id.voucher_user_condition_description
    )
}
