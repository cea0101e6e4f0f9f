/*
 * Semantics block that gives a node the test tag "edit_field", which UI tests can look up.
 */
package csat

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object EditFieldSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(value: SemanticsPropertyReceiver) { value.testTag = "edit_field" }
}
