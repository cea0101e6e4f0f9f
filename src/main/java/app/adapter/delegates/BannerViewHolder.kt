/*
 * Holds a banner row's views along with its per-row countdown state: the timer, the flow its
 * labels pass through, the collecting job and the bound model. BannerDelegate sets and clears all
 * of these.
 */
package app.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.display2.CountdownHandler
import app.threaddetail.ThreadBannerDisplayModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import com.tippingcanoe.hukd.R

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val bannerText: TextView
    val bannerContainer: ViewGroup
    var countdownTimer: CountdownHandler? = null
    val stateFlow: MutableStateFlow<Any?>
    var updateJob: Job? = null
    var displayModel: ThreadBannerDisplayModel? = null
    init {
        bannerText = view.findViewById(R.id.banner_text)
        bannerContainer = view.findViewById(R.id.banner_container)
        // Starts as null, and the collector skips null, so the text is left alone until the first
        // tick.
        stateFlow = MutableStateFlow<Any?>(null)
    }
}
