package app.errors

import android.content.Context
import app.state.ErrorModel
import com.tippingcanoe.hukd.R

/**
 * The text a form shows under its field for a validation error: the server's messages, one a
 * line, or a general validation message when it sent none.
 */
fun ErrorModel.getErrorMessage(context: Context): String =
    validation.joinToString("\n") { it.message }
        .ifEmpty { context.getString(R.string.snackbar_error_validation_unknown_error) }
