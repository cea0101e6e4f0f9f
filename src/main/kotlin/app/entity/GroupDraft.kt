package app.entity

/**
 * One group while a group list response is being read (GroupListJsonReader): the reader fills the
 * fields it meets and turns the draft into a [GroupEntity] at the end of the item (a fresh draft per
 * item). Fields a response leaves out keep their defaults.
 */
class GroupDraft {
    @JvmField var id: Long = 0L
    @JvmField var isDefault: Boolean = false
    @JvmField var iconDetailUrl: String? = null
    @JvmField var iconListUrl: String? = null
    @JvmField var name: String = ""
    @JvmField var description: String? = null
    @JvmField var descriptionWithoutLineBreaks: String? = null
    @JvmField var pepperUrl: String? = null
    @JvmField var displayOrder: Long = 0L
    @JvmField var heroBannerSmartphoneUrl: String? = null
    @JvmField var heroBannerTabletUrl: String? = null
    @JvmField var activeDealCount: Int = 0
    @JvmField var activeVoucherCount: Int = 0
    @JvmField var threadCount: Int = 0
    @JvmField var commentCount: Int = 0
    @JvmField var threadTypeDeal: Boolean = false
    @JvmField var threadTypeVoucher: Boolean = false
    @JvmField var threadTypeDealVoucher: Boolean = false
    @JvmField var threadTypeReferralOffer: Boolean = false
    @JvmField var sectionDeals: Boolean = false
    @JvmField var sectionDiscussions: Boolean = false
}
