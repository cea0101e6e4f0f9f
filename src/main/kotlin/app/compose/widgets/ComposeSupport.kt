package app.compose.widgets

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.actions.BririNiaClickListener
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bririnia.BririNiaViewModel
import app.store.BririniaLocalDataStore
import appbase.BaseApplication
import app.display.Concatenation
import app.display.FormattedNumberString
import app.display.FormattedString
import app.display.FormattedText
import app.display.PlainText
import app.display.QuantityString
import app.display.ResourceId
import app.paging2.Failure
import app.state.AccountNotAuthenticated
import app.state.AccountRestricted
import app.state.ActivationFailed
import app.state.AuthenticationRequired
import app.state.ObsoleteVersionError
import app.state.CommentNotFound
import app.state.EmergencyMode
import app.state.ErrorAfterHttpStatusOk
import app.state.GroupNotFound
import app.state.InconsistentDataError
import app.state.InvalidActivationToken
import app.state.InvalidResponseError
import app.state.MerchantNotFound
import app.state.NetworkError
import app.state.NotAuthenticatedErrorOrInvalidToken
import app.state.NotAuthorized
import app.state.ServerError
import app.state.ThreadDeletedError
import app.state.ThreadNotFound
import app.state.TimeoutError
import app.state.UnavailableError
import app.state.UserBannedError
import app.state.UserDeletedError
import app.state.UserNotFound
import app.state.UserSuspendedError
import app.display.SpannedString
import com.tippingcanoe.hukd.R
import java.security.MessageDigest
import kotlinx.coroutines.launch

/** Hex form of the SHA-1 digest of the UTF-8 bytes of [text]; keys and hashes are built with it. */
fun sha1Hex(text: String): String =
    MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }

/** [sha1Hex] of this text, in the form the models that hash their fields call it. */
@JvmName("sha1HexOf")
fun String.sha1Hex(): String = sha1Hex(this)

/** [ComposeSupport.resolveTextWithContext] of this text, as a string. */
fun FormattedText.resolveTextWithContext(context: Context): String =
    ComposeSupport.resolveTextWithContext(this, context).toString()

/** Helpers the screens and readers share. */
object ComposeSupport {

    /** [GlobalError.toErrorMessageText], for the Java callers. */
    @JvmStatic
    fun toErrorMessageText(error: app.state.GlobalError): app.display.ResourceReference = error.toErrorMessageText()

    @JvmStatic
    fun sha1Hex(text: String): String = app.compose.widgets.sha1Hex(text)

    /** [text] on one line: each run of line breaks becomes a single space. */
    @JvmStatic
    fun normalizeLines(text: String?): String? = text?.replace(LINE_BREAKS, " ")

    /** Length of [text] in characters as the user sees them: a surrogate pair counts once. */
    @JvmStatic
    fun codePointLength(text: String): Int = text.codePointCount(0, text.length)

    @JvmStatic
    fun codePointCount(text: String): Int = codePointLength(text)

    @JvmStatic
    fun listOf(vararg items: String): List<String> = items.toList()

    /**
     * Shows each mascot card [viewModel] finds over [activity], while [activity] is resumed: a card
     * found while it is in the background waits until it comes back (MainActivity and the thread
     * screens call it; ExplorationThreadListActivity has it inlined).
     */
    @JvmStatic
    fun observeLifecycle(activity: AppCompatActivity, viewModel: BririNiaViewModel) {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.mascotState.collect { event -> showBririNia(activity, event.bririniaId) }
            }
        }
    }

    /**
     * Puts the mascot over [activity]'s content, at the bottom end: the sign that card [bririniaId]
     * was found. Tapping it is BririNiaClickListener's (opens BririniaActivity for the prize and
     * takes the mascot away), once the store has noted it tapped.
     *
     * The content is the screen's own frame, the one its fragments go in: on Home the frame above the
     * bottom tabs, on a thread the frame whose bottom padding keeps the comment bar's room, on a
     * comment's replies the frame above the reply bar. So the mascot covers none of those bars'
     * controls (the Profile tab, the send button); a screen with no such frame takes the window's.
     */
    @JvmStatic
    fun showBririNia(activity: Activity, bririniaId: Long) {
        val container = activity.findViewById<View>(R.id.activity_main_content) as? FrameLayout
            ?: activity.findViewById<View>(R.id.content) as? FrameLayout
            ?: activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The state comes again each time the screen resumes: a mascot already shown stays single, and one tapped on
        // any screen (its prize claimed) goes from this one too and comes back no more.
        val tapped = ((activity.application as BaseApplication).appComponent.bririniaLocalDataStoreProvider.get() as BririniaLocalDataStore).tapped
        if (bririniaId in tapped) return container.removeView(container.findViewWithTag<ImageView>(bririniaId))
        if (container.findViewWithTag<ImageView>(bririniaId) != null) return
        val image = ImageView(activity)
        image.setImageResource(R.drawable.ic_mascot_thumbs_up_48dp)
        image.contentDescription = activity.getString(R.string.bririnia_mascot_description)
        image.tag = bririniaId
        image.setOnClickListener { tapped += bririniaId; BririNiaClickListener(activity, bririniaId, container, image).onClick(it) }
        // Above the fragments' views that the frame takes later (another Home tab): it stays seen and tappable.
        image.translationZ = 16 * activity.resources.displayMetrics.density
        container.addView(
            image,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END,
            ),
        )
    }

    /**
     * Calls [callback] with each result the sheets and dialogs shown by [owner] deliver under
     * [requestKey], while [owner] is started.
     */
    @JvmStatic
    fun listenForResult(owner: Fragment, requestKey: String, callback: (String, Bundle) -> Unit) {
        owner.childFragmentManager.setFragmentResultListener(requestKey, owner) { key, bundle ->
            callback(key, bundle)
        }
    }

    /**
     * The text [text] stands for, read from [context]'s resources: a string or plural resource,
     * formatted with its arguments (nested texts are resolved first), plain text, the pieces of a
     * concatenation one after the other, or a text with spans over character ranges.
     */
    @JvmStatic
    fun resolveTextWithContext(text: FormattedText, context: Context): CharSequence = when (text) {
        is PlainText -> text.text
        is ResourceId -> context.getText(text.resId)
        is FormattedString -> context.getString(text.resId, *formatArgs(text.formatArgs, context))
        is QuantityString ->
            context.resources.getQuantityString(text.resId, text.quantity, *formatArgs(text.formatArgs, context))
        is FormattedNumberString -> {
            // The first number picks the plural form; all of them are format arguments.
            val quantity = (text.formatArgs.firstOrNull() as? Number)?.toInt() ?: 0
            context.resources.getQuantityString(text.resId, quantity, *formatArgs(text.formatArgs, context))
        }
        is Concatenation -> SpannableStringBuilder().apply {
            text.models.forEach { append(resolveTextWithContext(it, context)) }
        }
        is SpannedString -> SpannableString(resolveTextWithContext(text.model, context)).apply {
            text.spanList.forEach { (range, factory) ->
                // A range may run past the text (0..Int.MAX_VALUE covers all of it): it is cut to the text.
                val start = range.first.coerceIn(0, length)
                val end = if (range.last >= length) length else range.last + 1
                if (start < end) setSpan(factory.createSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        else -> throw IllegalArgumentException("Unknown text model: $text")
    }

    private fun formatArgs(args: List<Any?>, context: Context): Array<Any?> =
        args.map { if (it is FormattedText) resolveTextWithContext(it, context).toString() else it }.toTypedArray()

    private val LINE_BREAKS = Regex("(\\r\\n|\\r|\\n)+")

    /**
     * The loaders' status code of a failed task, as ErrorUtils reads it from "arg:status": the
     * global errors 3-13, the API's own errors 614xx-615xx, 9 (network or server, unknown) else.
     */
    @JvmStatic
    fun getErrorCode(failure: Failure): Int = when (val error = failure.value) {
        is ErrorAfterHttpStatusOk -> getErrorCode(Failure(error.error))
        EmergencyMode -> 3
        AuthenticationRequired, AccountNotAuthenticated -> 5
        InconsistentDataError, InvalidResponseError -> 6
        ObsoleteVersionError -> 7
        NetworkError -> 8
        is NotAuthenticatedErrorOrInvalidToken -> 10
        ServerError -> 11
        UnavailableError -> 12
        TimeoutError -> 13
        AccountRestricted -> 61440
        is ActivationFailed -> 61441
        is InvalidActivationToken -> 61442
        is CommentNotFound -> 61453
        is MerchantNotFound -> 61476
        is NotAuthorized -> 61486
        is GroupNotFound -> 61502
        is ThreadNotFound -> 61509
        ThreadDeletedError -> 61510
        is UserBannedError -> 61519
        is UserNotFound -> 61520
        is UserDeletedError -> 61534
        is UserSuspendedError -> 61538
        else -> 9
    }
}
