package app.model

/** The list banner display type, under the name the banner DAO reads it by. */
typealias ListBannerDisplayType = BannerDisplayType
