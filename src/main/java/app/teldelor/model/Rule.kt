/*
 * Character-count bounds for one field: the maximum is required, the minimum optional.
 */
package app.teldelor.model

data class Rule(
        val maxCharacterCount: Int,
        val minCharacterCount: Int?
)
