/*
 * Starts the given intent for a result from the form fragment, whose onActivityResult passes the
 * answer to the picture view model.
 */
package drareren

import android.content.Intent
import kotlin.jvm.internal.Lambda

class IntentResultLambda(val fragment: BelraRoFormFragment, val kind: Int) :
    Lambda<Unit>(2), Function2<Intent, Int, Unit> {
    override fun invoke(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode, null)
    }
}
