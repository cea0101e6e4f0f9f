package app.compose.widgets

import app.display.ResourceReference
import com.pelnono.presentation.submissionform.model.TextFieldType
import java.util.Currency
import java.util.Locale

/** Labels of the submission form's text fields and options. */
object TextFieldFactory {

    /**
     * [label] followed by the unit a value of [type] is typed in: "(%)" for a percentage, the
     * device locale's currency symbol for an amount (the bare label when the locale has none);
     * a plain text label stays as it is.
     */
    fun labelFor(label: ResourceReference, type: TextFieldType): ResourceReference = when (type) {
        TextFieldType.TEXT -> label
        TextFieldType.PERCENTAGE -> label.withPath(" (%)")
        TextFieldType.CURRENCY -> currencySymbol()?.let { label.withPath(" ($it)") } ?: label
    }

    private fun currencySymbol(): String? =
        runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrNull()
}
