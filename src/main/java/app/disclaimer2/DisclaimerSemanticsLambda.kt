/*
 * Tags the semantics of the disclaimer icon, which it is attached to, with a fixed test tag.
 */
package app.disclaimer2

import app.compose.semantics.KeyEvent2
import app.compose.semantics.KeyPropertyList

internal object DisclaimerSemanticsLambda : Function1<KeyEvent2, Unit> {

    override fun invoke(it: KeyEvent2) {
        KeyPropertyList.testTag(it, "disclaimer_description_clickable")
    }

}
