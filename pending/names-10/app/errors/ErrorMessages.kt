package app.errors

import android.content.Context
import app.state.ErrorModel
import com.tippingcanoe.hukd.R

/**
 * The text a form shows under its field for a validation failure: the messages the server sent
 * for the fields, one per line; with none, the generic unknown-error text.
 * (The signup screens call it as getErrorMessage and toLocalizedErrorMessage: one function.)
 */
fun ErrorModel.getErrorMessage(context: Context): String =
    validation.map { it.message }.filter { it.isNotEmpty() }.joinToString("\n")
        .ifEmpty { context.getString(R.string.generic_unknown_error) }
