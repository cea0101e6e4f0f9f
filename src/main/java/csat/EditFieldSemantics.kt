package csat

import L0.KeyEvent2
import L0.KeyPropertyList

/**
 * Tags the node with the test tag "edit_field" so tests can find the edit field.
 */
object EditFieldSemantics : Function1<KeyEvent2, Unit> {
    public override fun invoke(value: KeyEvent2): Unit = KeyPropertyList.setTestTag(value, "edit_field")
}
