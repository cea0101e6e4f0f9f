/*
 * Groups static helpers for fragments: logging behind a level check, hiding the keyboard,
 * collecting flows tied to the lifecycle, hosting Compose content, reading required int arguments,
 * packing two floats into a long, reporting shortcut use, and building OkHttp headers. headersOf
 * copies and trims its input, then runs checkHeaderName and checkHeaderValue on each name and
 * value pair before passing the array to Headers.headersOf. logDebug calls buildLogTag for both
 * the level check and the write, so both use the same tag.
 */
package app.presentation.loading

import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.keyboard.KeyboardUtils
import extensions.getIntOrNull
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader

abstract class ComposeFragmentUtils {

    abstract fun packedValue(): Long

    companion object {

        // Tags longer than 23 characters are truncated below API 26.
        @JvmStatic
        fun buildLogTag(tag: String): String {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val fullTag = "TRuntime.$tag"
                // Example: tag "AuthenticationManager" makes "TRuntime.AuthenticationManager" (30
                // characters), which is cut to "TRuntime.Authentication" (23).
                return if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            }
            return "TRuntime.$tag"
        }

        @JvmStatic
        fun logDebug(
            tag: String,
            msg: String,
            arg: Any?
        ) {
            // The message is formatted only when debug logging is enabled for the tag, so a
            // disabled tag costs no formatting.
            if (Log.isLoggable(
                    buildLogTag(tag),
                    Log.DEBUG
                )
            ) {
                Log.d(
                    buildLogTag(tag),
                    String.format(
                        msg,
                        arg
                    )
                )
            }
        }

        @JvmStatic
        fun releaseViewLifecycle(fragment: Fragment) {
            // Does nothing when the fragment is not attached to an activity.
            fragment.activity?.let { KeyboardUtils.hideKeyboard(it) }
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            val length =
                name.length
            // An empty name fails here with IllegalArgumentException.
            require(
                length > 0
            ) { "name is empty" }

            (name.indices).forEach {
                // Example: "Content Type" fails at index 7 with the message "Unexpected char 0x20
                // at 7 in header name: Content Type".
                val char = name[it]
                // Header names may only contain visible ASCII characters.
                require(
                    char >= '!' && char < '\u007f'
                ) { format("Unexpected char %#04x at %d in header name: %s", char.code, it, name) }

            }
        }

        @JvmStatic
        fun checkHeaderValue(
            value: String,
            name: String
        ) {
            (value.indices).forEach { i ->
                val char = value[i]
                // Tabs and visible ASCII characters are allowed; values of sensitive headers stay out of the message.
                require(
                    char == '\t' || (char >= ' ' && char < '\u007f')
                ) {
                    format("Unexpected char %#04x at %d in %s value", char.code, i, name) +
                            (if (isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun <T> collectFlowWithState(
            fragment: Fragment,
            minState: Lifecycle.State,
            flow: Flow<T>,
            collector: suspend (T) -> Unit
        ) {
            // repeatOnLifecycle cancels collection when the fragment's lifecycle drops below
            // minState and starts a new collection when it reaches minState again. The outer
            // coroutine ends when lifecycleScope is cancelled.
            fragment.lifecycleScope.launch {
                fragment.repeatOnLifecycle(minState) {
                    flow.collect { collector(it) }
                }
            }

        }

        @JvmStatic
        fun <T> collectStarted(
            fragment: Fragment,
            flow: Flow<T>,
            action: (T) -> Unit
        ) {
            // Same pattern as collectFlowWithState, with the state fixed at STARTED and a
            // non-suspending action.
            val state = Lifecycle.State.STARTED
            fragment.lifecycleScope.launch {
                fragment.repeatOnLifecycle(state) {
                    flow.collect { action(it) }
                }
            }
        }

        @JvmStatic
        fun Fragment.createComposeView(content: @Composable () -> Unit): ComposeView {
            // requireContext throws if the fragment is not attached, and viewLifecycleOwner throws
            // before the fragment's view exists. The composition is disposed when the view
            // lifecycle is destroyed.
            return ComposeView(
                requireContext()
            ).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                        viewLifecycleOwner
                    )
                )

                setContent {
                    content()
                }

            }

        }

        @JvmStatic
        fun getIntArgument(fragment: Fragment, key: String): Int {
            // A missing bundle and a missing key both throw IllegalStateException.
            val bundle: Bundle = fragment.arguments
                ?: throw IllegalStateException("This fragment doesn't have arguments")
            return bundle.getIntOrNull(
                key
            ) ?: throw IllegalStateException(
                "Missing key: $key"
            )

        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun packFloatPair(
            start: Float,
            end: Float
        ): Long {
            // Masking stops sign extension of end's bits. Example: start 1.0f (0x3F800000) and end
            // -1.0f (0xBF800000) give 0x3F800000BF800000.
            return (java.lang.Float
                .floatToRawIntBits(
                    start
                ).toLong().shl(32) or
                    (java.lang.Float
                        .floatToRawIntBits(end).toLong() and
                            0xffffffffL))
        }

        @JvmStatic
        fun Fragment.reportShortcutUsed(id: String) {
            // ShortcutManager exists only from API 25. The safe cast skips the call if the service
            // is unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                (requireContext()
                    .getSystemService(
                        "shortcut"
                    ) as? ShortcutManager)
                    ?.reportShortcutUsed(id)
            }
        }



        @JvmStatic
        @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
        fun headersOf(
            vararg pairs: String
        ): Headers {
            // An odd count would leave a name without a value.
            require(
                pairs.size % 2 == 0
            ) { "Expected alternating header names and values" }

            // Works on a copy, so trimming does not change the caller's array.
            val namesAndValues =
                pairs.clone() as Array<String>

            for (i in namesAndValues.indices) {
                // Guards against nulls that Java callers can pass despite the non-null type.
                require(
                    namesAndValues[i] != null
                ) { "Headers cannot be null" }
                namesAndValues[i] = namesAndValues[i].trim()
            }

            // The even size checked above keeps i + 1 within bounds.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(
                    name
                )
                checkHeaderValue(
                    value, name
                )
            }

            return Headers.headersOf(
                *namesAndValues
            )
        }
    }

}
