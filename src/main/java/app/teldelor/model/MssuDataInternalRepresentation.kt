/*
 * Chains screen data: additionalScreen nests another instance of this type, and validation rules
 * are optional.
 */
package app.teldelor.model

data class MssuDataInternalRepresentation(
    val nextScreen: String,
    val mssuScreen: MssuScreen,
    val additionalScreen: MssuDataInternalRepresentation?,
    val validationRules: ValidationRules?
)
