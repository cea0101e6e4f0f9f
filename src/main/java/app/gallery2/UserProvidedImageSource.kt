/*
 * Image source given by a full path; toString reads UserProvidedImage(fullPath=...).
 */
package app.gallery2

data class UserProvidedImageSource(
    val fullPath: String
) : ImageSource() {
    override fun toString(): String = "UserProvidedImage(fullPath=$fullPath)"
}
