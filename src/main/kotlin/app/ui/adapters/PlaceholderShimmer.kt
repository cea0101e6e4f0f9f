package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.shimmer.ShimmerConfig
import app.ui.shimmer.ShimmerImageHolder
import app.ui.shimmer.ShimmerTextHolder
import app.ui.shimmer.ShimmerViewHolder

/**
 * The shimmering placeholders of a loading row or screen: [add] takes each view with its config,
 * [start] swaps all of them for their pulsing shimmer shapes together, [stop] ends the pulse and
 * gives each view back its own background and state.
 */
class PlaceholderShimmer {

    private val holders = ArrayList<ShimmerViewHolder>()

    fun add(view: View, config: ShimmerConfig) {
        holders.add(
            when (view) {
                is TextView -> ShimmerTextHolder(view, config)
                is ImageView -> ShimmerImageHolder(view, config, 0)
                else -> ShimmerImageHolder(view, config, 1)
            }
        )
    }

    fun start() {
        for (holder in holders) holder.start()
    }

    fun stop() {
        for (holder in holders) holder.restore()
    }
}
