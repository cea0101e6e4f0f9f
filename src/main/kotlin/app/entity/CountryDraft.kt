package app.entity

/**
 * One country while a configuration response or the bundled countries asset is being read
 * (CountryJsonReader; R8 merged it into a kind-switched helper): a fresh draft per item, turned into a
 * [CountryEntity] when both fields were met.
 */
class CountryDraft {
    @JvmField
    var iso: String? = null

    @JvmField
    var name: String? = null
}
