package app.code

/** What a referral offer hands out: a code, a link, or both. [value] is the API form; fromValue gives null for no or an unknown offer type. */
enum class CampaignType(val value: String) {
    CODE_ONLY("code_only"),
    LINK_ONLY("link_only"),
    CODE_AND_LINK("code_and_link");

    companion object {
        fun fromValue(value: String?): CampaignType? = entries.firstOrNull { it.value == value }
    }
}
