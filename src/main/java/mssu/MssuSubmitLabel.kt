/*
 * Describes the bottom button: optional text, an end drawable Int and a visibility Int.
 */
package mssu

data class MssuSubmitLabel(
    val bottomButtonText: String?,
    val bottomButtonEndDrawable: Int,
    val bottomButtonVisibility: Int
)
