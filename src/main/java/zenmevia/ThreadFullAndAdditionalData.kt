/*
 * Holds a full thread representation and its optional additional data, which may be null.
 */
package zenmevia

import com.pelnono.network.apirepresentation.ThreadFullAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation

internal class ThreadFullAndAdditionalData(
        val thread: ThreadFullApiRepresentation,
        val additionalData: ThreadFullAdditionalDataApiRepresentation?
)
