/*
 * Adapts a stored no-argument function to a result shape chosen by kind. Some kinds call it and
 * return Unit or true whatever it produced, and others return its result unchanged or cast. One
 * kind checks that a returned File carries the preferences_pb extension, and another turns an
 * SSLPeerUnverifiedException into an empty list.
 */
package app.compose.lambdas

import androidx.lifecycle.w0_2
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

// Wraps a zero-argument function; [kind] selects how its result is passed on.
class InvokeDelegate(
    @JvmField val delegate: (() -> Any?)?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Every kind except 14 uses !!, so a null delegate throws NullPointerException when
        // invoked, not when constructed.
        0 -> { delegate!!.invoke(); Unit }
        1 -> { delegate!!.invoke(); Unit }
        2 -> delegate!!.invoke()
        3 -> { delegate!!.invoke(); Unit }
        4 -> delegate!!.invoke()
        5 -> delegate!!.invoke()
        6 -> { delegate!!.invoke(); Unit }
        7 -> { delegate!!.invoke(); Unit }
        8 -> delegate!!.invoke()
        9 -> delegate!!.invoke()
        10 -> delegate!!.invoke() as w0_2
        11 -> { delegate!!.invoke(); Unit }
        12 -> { delegate!!.invoke(); Unit }
        13 -> { delegate!!.invoke(); true }
        // The wrapped function may be absent here.
        14 -> { delegate?.invoke(); Unit }
        15 -> {
            val result = delegate!!.invoke() as File
            // check throws IllegalStateException unless the text after the last dot is exactly
            // preferences_pb. For example, settings.preferences_pb passes and settings.pb fails.
            check(result.extension == "preferences_pb") {
                "File extension for file: $result does not match required extension for Preferences file: preferences_pb"
            }
            result
        }
        16 -> { delegate!!.invoke(); true }
        17 -> delegate!!.invoke() as w0_2
        18 -> delegate!!.invoke() as w0_2
        19 -> delegate!!.invoke()
        20 -> delegate!!.invoke()
        21 -> delegate!!.invoke() as w0_2
        22 -> delegate!!.invoke() as w0_2
        // An unverified peer yields an empty list instead of failing.
        23 -> try {
            // Only that exception is caught, so a result that is not a List still fails its cast.
            delegate!!.invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
        24 -> { delegate!!.invoke(); Unit }
        25 -> { delegate!!.invoke(); Unit }
        26 -> { delegate!!.invoke(); Unit }
        27 -> { delegate!!.invoke(); Unit }
        else -> delegate!!.invoke() as w0_2
    }
}
