package com.pelnono.presentation.listbanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Display models of the list banners that carry more than their card. */
class ListBannerDisplayModel {

    /** The price comparison banner. */
    class PriceComparison {

        /** What the partner information sheet shows: the partner's name, logo and the text about it. */
        @Parcelize
        data class InformationModalModel(
            val title: String,
            val partnerLogoUri: String,
            val content: String,
        ) : Parcelable
    }
}
