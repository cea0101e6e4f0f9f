package transitions

import androidx.transition.Fade

/**
 * The fade a step of the sign-up and login flow leaves or comes in with (MssuScreenObserver): its
 * [duration] and [startDelay] in milliseconds, set as properties.
 */
class SimpleTransition : Fade() {

    var duration: Long
        @JvmName("durationMillis") get() = getDuration()
        @JvmName("setDurationMillis") set(value) {
            setDuration(value)
        }

    var startDelay: Long
        @JvmName("startDelayMillis") get() = getStartDelay()
        @JvmName("setStartDelayMillis") set(value) {
            setStartDelay(value)
        }
}
