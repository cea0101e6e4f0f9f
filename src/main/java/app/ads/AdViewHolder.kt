/*
 * Builds the view holder for an ad row. The constructor measures the container at full screen
 * width and sizes an anchored adaptive banner to the width left after the row's margins. It then
 * adds a new AdView of that size and fixes the container height to the banner's height. It also
 * attaches a placeholder shimmer in theme colours to the container, and AdDelegate starts and
 * stops it.
 */
package app.ads

import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import colors.resolveColor
import app.display.ColorAttribute
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.tippingcanoe.hukd.R

class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val bannerView: AdView
    val placeholder: PlaceholderShimmer?

    init {
        // The !! throws if the layout has no ad_view_container.
        val frameLayout = view.findViewById<ViewGroup>(R.id.ad_view_container)!!
        val contextThemeWrapper = frameLayout.context
        val displayMetrics = contextThemeWrapper.resources.displayMetrics
        // The container is measured here so that measuredWidth is known inside the constructor,
        // before any layout pass. Its width is forced to the display's pixel width.
        frameLayout.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), -2)
        // This cast throws unless the container is the row's root view with
        // RecyclerView.LayoutParams.
        val layoutParams = frameLayout.layoutParams as RecyclerView.LayoutParams
        // Width left for the banner inside the margins, in dp
        val density = (frameLayout.measuredWidth - layoutParams.leftMargin - layoutParams.rightMargin).toFloat() / displayMetrics.density
        val context = frameLayout.context
        // The dp width is truncated. For example, a 1080 px width with 48 px margins on each side
        // at density 3 gives (1080-96)/3 = 328 dp.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, density.toInt())
        val context2 = view.context
        bannerView = AdView(context2)

        bannerView.setAdUnitId(context2.getString(R.string.banner_ad_unit_id_threads))
        bannerView.setAdSize(adSize)
        frameLayout.addView(bannerView)
        // The container height is set before any ad loads, so the row keeps the banner's height
        // while it is still empty.
        frameLayout.getLayoutParams().height = adSize.getHeightInPixels(context2)

        PlaceholderShimmer().also { placeholder: PlaceholderShimmer ->
            val placeholderStart = context2.resolveColor(ColorAttribute(R.attr.placeholderColorStart))
            val placeholderEnd = context2.resolveColor(ColorAttribute(R.attr.placeholderColorEnd))
            placeholder.add(
                frameLayout,
                ShimmerConfig(0f, placeholderEnd, placeholderStart, true, false, false, 0, 0, 0, 0, 0, 0, 0),
            )
            this.placeholder = placeholder
        }

    }

}
