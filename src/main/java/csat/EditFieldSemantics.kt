package csat

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as KeyEvent2
import androidx.compose.ui.semantics.testTag

/**
 * Tags the node with the test tag "edit_field" so tests can find the edit field.
 */
object EditFieldSemantics : Function1<KeyEvent2, Unit> {
    public override fun invoke(value: KeyEvent2) { value.testTag = "edit_field" }
}
