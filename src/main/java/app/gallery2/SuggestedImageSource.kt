/*
 * Image source given by a URL; toString reads SuggestedImage(url=...).
 */
package app.gallery2

data class SuggestedImageSource(
    val url: String
) : ImageSource() {
    override fun toString(): String = "SuggestedImage(url=$url)"
}
