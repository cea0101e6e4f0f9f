package app.ui.text

import android.view.View
import android.widget.TextView
import app.display.DateDisplayModel
import app.home.DateFormatter

/** Shows [date] formatted by [formatter]; with no date the view is gone. */
fun TextView.bindFormattedText(formatter: DateFormatter, date: DateDisplayModel?) {
    if (date == null) {
        visibility = View.GONE
        return
    }
    text = formatter.format(date)
    visibility = View.VISIBLE
}
