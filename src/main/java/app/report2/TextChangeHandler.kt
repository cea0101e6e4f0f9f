/*
 * Value-change callback for the report fields: it stores the new string in textState and passes
 * the stored value, with owner, to onChange. Mode 0 does this only for strings of at most 250
 * characters.
 */
package app.report2

import kotlin.jvm.internal.Lambda
import app.validation.AdditionalReportInfoForm
import androidx.compose.runtime.MutableState

class TextChangeHandler(
    val onChange: Function2<AdditionalReportInfoForm, String, Unit>,
    val owner: AdditionalReportInfoForm,
    val textState: MutableState<String>,
    val mode: Int
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(string: String) {
        if (mode != 0) {
            textState.value = string
            val value = textState.value
            onChange.invoke(owner, value)
        } else {
            // The description is limited to 250 characters.
            if (string.length <= 250) {
                textState.value = string
                val value = textState.value
                onChange.invoke(owner, value)
            }
        }
    }
}
