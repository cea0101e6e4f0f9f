/*
 * Binds ad rows in a RecyclerView. Each bind starts the holder's placeholder shimmer and loads a
 * fresh banner request, adding the non-personalised extras when the item has personalised ads
 * turned off. Attach and recycle restart the shimmer, and detach stops it.
 */
package app.ads

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.ui.viewholder.ItemDelegate

class AdDelegate(layoutID: Int) : ItemDelegate(layoutID) {

    override fun createViewHolder(view: View) = AdViewHolder(view)

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: FooterTimed) {
        with(viewHolder as AdViewHolder) {
            // This cast throws if the item isn't an AdsDisplayModel, so this delegate must only be
            // given items of that type.
            item as AdsDisplayModel

            placeholder?.start()

            val adRequest = AdRequest.Builder()
                .apply {
                    val arePersonalisedAdsEnabled = item.arePersonalisedAdsEnabled
                    if (!arePersonalisedAdsEnabled) {
                        // The extras are added only for the AdMob adapter. With personalised ads
                        // enabled, the request goes out with no extras.
                        addNetworkExtrasBundle(AdMobAdapter::class.java, nonPersonalisedAdsExtras)
                    }
                }

            // Each bind issues a new load, so rebinding the same holder requests another ad.
            bannerView?.loadAd(adRequest.build())
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder as AdViewHolder) {
            placeholder?.start()
        }
    }

    override fun onViewAttached(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder as AdViewHolder) {
            placeholder?.start()
        }
    }

    override fun onViewDetached(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder as AdViewHolder) {
            placeholder?.stop()
        }
    }

    override fun getItemViewType() = R.id.adapter_delegate_view_type_ad

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder as AdViewHolder) {
            // The listener is set once per holder, when it is created, and is not replaced on each
            // bind.
            bannerView?.setAdListener(AdLoadedListener(this))
        }
    }

    companion object {
        // Extras that ask for non-personalised ads
        val nonPersonalisedAdsExtras = bundleOf("npa" to "1")
    }

}
