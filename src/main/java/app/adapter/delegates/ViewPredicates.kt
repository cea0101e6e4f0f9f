/*
 * Shared lambdas for adapter configuration. One is a width computer that returns the parent's
 * width; the other two are predicates that ignore their first argument and test whether a view
 * type is one of a fixed set of referral or thread banner row ids.
 */
package app.adapter.delegates

import android.view.ViewGroup
import com.tippingcanoe.hukd.R

object ViewPredicates {
    @JvmField
    val parentWidth: (ViewGroup, SuggestionsViewHolder) -> Int = { parent, _ -> parent.width }

    /**
     * Example: referralTypes(5, adapter_delegate_view_type_referral_offer_refresh_link_expired)
     * returns true whatever the first argument is.
     */
    @JvmField
    val referralTypes: (Int, Int) -> Boolean = { _, viewType ->
        viewType == R.id.adapter_delegate_view_type_referral_offer_refresh_link_active ||
            viewType == R.id.adapter_delegate_view_type_referral_offer_refresh_link_expired
    }

    @JvmField
    val threadBannerTypes: (Int, Int) -> Boolean = { _, viewType ->
        viewType == R.id.adapter_delegate_view_type_thread_detail_banner ||
            viewType == R.id.adapter_delegate_view_type_voucher_ticket_title ||
            viewType == R.id.adapter_delegate_view_type_voucher_ticket_title_expired
    }
}
