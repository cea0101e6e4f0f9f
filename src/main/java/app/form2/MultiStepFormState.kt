/*
 * Tracks which of five form steps is current, starting at 1 or at an index restored from a saved
 * bundle.
 */
package app.form2

import android.os.Bundle
import extensions.getIntOrNull
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.flow.MutableStateFlow

public class MultiStepFormState(initialData: Bundle?) {
    public val totalSteps: Int = 5

    /**
     * The vetoable delegate rejects any value outside 1..5, so a restored index of 0 or 6 leaves
     * the step at 1.
     */
    public val stepIndex: ReadWriteProperty<Any?, Int> = Delegates.vetoable(1) { _, _, index -> index in 1..totalSteps }

    public var currentStepIndex: Int by stepIndex

    init {
        initialData?.let { bundle ->
            (bundle.getIntOrNull("state:index")?.toInt()?.let { index ->
                currentStepIndex = index
            })
        }
    }

    /**
     * Seeded after init, so it starts from the restored index.
     */
    public val currentStep: MutableStateFlow<Int> = MutableStateFlow(currentStepIndex)
    public val currentStepState: MutableStateFlow<Int> = currentStep

}
