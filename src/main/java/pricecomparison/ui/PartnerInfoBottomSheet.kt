/*
 * Shows a bottom sheet with a partner's title, logo and detail text, read from an
 * InformationModalModel parcelled in the fragment arguments under "arg:information_modal_model".
 * onCreateView inflates the layout, and onViewCreated then sets horizontal margins on the sheet's
 * container and fills the views. If the arguments or the model are missing, the views keep their
 * layout defaults.
 */
package pricecomparison.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnono.presentation.listbanner.ListBannerDisplayModel.PriceComparison.InformationModalModel
import com.tippingcanoe.hukd.R
import coil.Coil
import coil.request.ImageRequest
import androidx.core.os.BundleCompat

class PartnerInfoBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_partner,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as? ViewGroup)?.let {
            // The cast is unchecked, so the parent's layout params must be MarginLayoutParams or
            // this throws ClassCastException.
            val params = it.layoutParams as ViewGroup.MarginLayoutParams

            // Apply the horizontal margin to the bottom sheet container
            val margin = view.resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
            params.setMargins(margin, 0, margin, 0)

            // Assigning the params back makes the parent lay out again with the new margins.
            it.layoutParams = params
        }

        arguments?.let {
            // A missing key or a value of another type gives null here, and the views are then
            // left unfilled.
            val informationModalModel: InformationModalModel? =
                BundleCompat.getParcelable(it, "arg:information_modal_model", InformationModalModel::class.java)

            informationModalModel?.let { model ->
                view.findViewById<TextView>(R.id.bottom_sheet_partner_title).text = model.title

                val partnerImageView = view.findViewById<ImageView>(R.id.bottom_sheet_partner_logo)
                val imageLoader = Coil.imageLoader(partnerImageView.context)
                val requestBuilder = ImageRequest.Builder(partnerImageView.context)
                requestBuilder.data(model.partnerLogoUri)
                requestBuilder.target(partnerImageView)
                // Loading is asynchronous: Coil sets the image on the target view once the request
                // finishes.
                imageLoader.enqueue(requestBuilder.build())

                view.findViewById<TextView>(R.id.bottom_sheet_partner_detail).text = model.content
            }
        }
    }
}
