/*
 * Each constant acts as a function that writes one fixed test tag into the semantics receiver it
 * is given, so it can stand in for a semantics lambda.
 */
package app.report2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Sets the test tag "snackbar" or "edit_field"; EDIT_FIELD_ALT also sets "edit_field"
 */

enum class SemanticsSetter : (SemanticsPropertyReceiver) -> Unit {
    SNACKBAR {

        override fun invoke(semantics: SemanticsPropertyReceiver) {
            semantics.testTag = "snackbar"
        }

    },
    EDIT_FIELD {
        override fun invoke(semantics: SemanticsPropertyReceiver) {
            semantics.testTag = "edit_field"
        }

    },
    /**
     * Writes the same tag as EDIT_FIELD, so tests cannot tell the two apart.
     */
    EDIT_FIELD_ALT {
        override fun invoke(semantics: SemanticsPropertyReceiver) {
            semantics.testTag = "edit_field"
        }
    }
}
