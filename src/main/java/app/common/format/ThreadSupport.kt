/*
 * Supplies token exchange settings (a fixed graph path and grant type) and picks a token version
 * by trying the remote lookup before the local one. It also returns the current app component and
 * a lazily created shared TokenManager. The companion object holds separate static helpers. These
 * cover okio byte string conversions, a binary search over a newline-separated suffix list,
 * factories that choose list delegates by variant ordinal, lookups from strings to enums, and
 * building an analytics context as JSON. Nothing in the companion keeps state between calls.
 */
package app.common.format

import app.auth.SdkSettings
import app.auth.TokenCache
import app.auth.TokenExchangeConfig
import app.auth.TokenLookup
import app.auth.TokenLookupResult
import app.auth.TokenManager
import app.auth.TokenSessionProvider
import app.banner2.ReferralOfferRefreshLinkDelegate
import app.banner2.RefreshLinkDelegate
import app.broadcast.BroadcastManager
import app.di.AppComponent
import app.di.AppSettingsManager
import app.entity2.Item2
import exploration.TopDisplayTemplate
import app.image.ImageLoader
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.model.ActivationActionListener
import app.model.DestinationSection
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.UserActionType
import app.model.outcome.OutcomeType
import app.parcel.FlowWrapper
import app.presentation.listener.ThreadDelegateListener
import app.presentation.thread.ThreadCardDelegateBase
import app.presentation.thread.ThreadDelegate
import app.thread.display.ThreadDisplayState as ThreadSupportVariant
import app.presentation.thread.VoucherTicketCardDelegate
import presentation.threadlist.ViewTypeDelegate
import app.threaddetail.CommentItem
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.EnumSet
import android.content.Context
import android.graphics.Path
import com.tippingcanoe.hukd.R

class ThreadSupport : TokenExchangeConfig, TokenSessionProvider {

    override fun graphPath(): String {
        return "oauth/access_token"
    }

    override fun selectVersion(
        context: Context,
        applicationId: String,
        accessTokenAppIdPair: TokenLookup
    ): TokenLookupResult {
        val result = TokenLookupResult()
        // The remote version is asked for first, and a nonzero answer sets selection to 1 and
        // returns without ever querying the local version.
        result.remoteVersion = accessTokenAppIdPair.getRemoteVersion(context, applicationId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        // Reached only when the remote version is 0. A nonzero local version sets selection to -1.
        // If both are 0, the result comes back with selection left at whatever TokenLookupResult
        // starts with.
        result.localVersion = accessTokenAppIdPair.getLocalVersion(context, applicationId)
        if (result.localVersion != 0) {
            result.selection = -1
            return result
        }
        return result
    }

    override fun grantType(): String {
        return "fb_extend_sso_token"
    }

    @Synchronized
    fun currentAppComponent(): AppComponent {
        val settings = AppSettingsManager.getSettings(SdkSettings.applicationId())
        // When no settings are registered for the current application id, a freshly created
        // default component is returned instead of a stored one.
        if (settings == null) {
            return AppComponent.Companion.createDefault()
        }
        return settings.appComponent
    }

    @Synchronized
    fun tokenManager(): TokenManager {
        // Created on the first call with a broadcast manager for the application context and a
        // TokenCache built with 2. Later calls return that same instance.
        if (TokenManager.instance == null) {
            val broadcastManager = BroadcastManager.getInstance(SdkSettings.applicationContext())
            TokenManager.instance = TokenManager(broadcastManager, TokenCache(2))
        }
        return TokenManager.instance!!
    }

    companion object {

        @JvmStatic
        fun byteStringOf(data: ByteArray): ByteString = data.toByteString()

        /**
         * Binary-searches the sorted, newline-separated entries in [domainLabels] for the labels of
         * [reversedSuffix] from index [reversedSuffixLength] on, joined by dots. Returns the matching
         * entry, or null.
         */
        @JvmStatic
        fun findPublicSuffix(domainLabels: ByteArray, reversedSuffix: Array<ByteArray>, reversedSuffixLength: Int): String? {
            // Searches byte positions rather than entry indexes, so mid can land inside an entry
            // and must first be walked back to that entry's start.
            var low = 0
            var high = domainLabels.size

            while (low < high) {
                val mid = (low + high) / 2
                // Search for a '\n' that marks the start of a value. Don't go back past the start of the
                // array.
                var start = mid
                while (start > -1 && domainLabels[start] != '\n'.code.toByte()) {
                    start--
                }
                // If the walk ran off the front of the array, start is -1 and becomes 0. Otherwise
                // it steps past the newline onto the entry's first byte.
                start++

                // Now look for the '\n' that marks the end of this value.
                var end = start + 1
                // Relies on every entry, the last one included, being followed by a '\n' byte.
                while (domainLabels[end] != '\n'.code.toByte()) {
                    end++
                }
                val entryLength = end - start

                // Compare the bytes. Note that the file stores UTF-8 encoded bytes, so we must compare the
                // unsigned bytes.
                var compareResult = 0
                // The key is built from the labels at index reversedSuffixLength onward, so the
                // leading labels are skipped.
                var labelIndex = reversedSuffixLength
                var expectDot = false
                var labelByteIndex = 0
                var entryByteIndex = 0
                while (true) {
                    val labelByte: Int
                    // A '.' is compared between two labels, so the labels ["co","uk"] are matched
                    // against the entry as the text co.uk.
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = reversedSuffix[labelIndex][labelByteIndex].toInt() and 0xff
                    }
                    // A positive result means the key sorts after this entry and a negative one
                    // means it sorts before. Comparison stops at the first differing byte.
                    compareResult = labelByte - (domainLabels[start + entryByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) {
                        // The entry ran out while every byte so far matched. The length check
                        // further down then decides whether the key is equal or longer.
                        break
                    }
                    if (reversedSuffix[labelIndex].size != labelByteIndex) {
                        continue
                    }
                    // The key's last label is finished, so the key has run out while every byte so
                    // far matched.
                    if (labelIndex == reversedSuffix.size - 1) {
                        break
                    }
                    labelIndex++
                    expectDot = true
                    // Set to -1 so that the increment after the dot comparison brings it back to
                    // 0, the first byte of the next label.
                    labelByteIndex = -1
                }

                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        // Continues in the upper half, just past this entry's newline.
                        low = end + 1
                        continue
                    }
                    // Only reached on a full byte match. The sizes of the remaining labels are
                    // added up to tell an exact match from a prefix match. For example, with key
                    // co.uk and entry co, the entry has 0 bytes left but the key still has 2 (uk).
                    // The key is therefore longer and the search moves higher.
                    val entryBytesLeft = entryLength - entryByteIndex
                    var labelBytesLeft = reversedSuffix[labelIndex].size - labelByteIndex
                    for (i in labelIndex + 1 until reversedSuffix.size) {
                        labelBytesLeft += reversedSuffix[i].size
                    }
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            // Both the key and the entry are used up at the same point, so this
                            // entry is returned decoded as UTF-8.
                            return String(domainLabels, start, entryLength, StandardCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                // Reached when the key sorts before this entry, including when it is a shorter
                // prefix of it. The upper bound moves to the newline just before the entry. For
                // example, key co.uk against entry com compares '.' with 'm', which gives a
                // negative result.
                high = start - 1
            }

            return null
        }

        /* Checks that the last segment of the path doesn't name a .class file. */
        @JvmStatic
        fun isNotClassUrl(path: okio.Path): Boolean {
            // The check ignores case, so a name ending in .CLASS also counts as a class file.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun encodeUtf8(maxLength: String): ByteString {
            // Returns the UTF-8 bytes of the given string as a ByteString.
            return maxLength.encodeUtf8()
        }

        /**
         * Decodes a byte string from its hex representation. Throws if [string] has an odd length.
         */
        @JvmStatic
        fun decodeHex(string: String): ByteString {
            return string.decodeHex()
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // The path holds a single straight segment from the start point to the end point.
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        /**
         * Each of these three factories returns a new delegate that pairs a layout resource with a
         * fixed integer for that layout.
         */
        @JvmStatic
        fun threadImagePlaceholder(): ViewTypeDelegate = ViewTypeDelegate(
            R.layout.row_thread_image_list_placeholder,
            8
        )

        @JvmStatic
        fun firstDealPosterCard(): ViewTypeDelegate = ViewTypeDelegate(
            R.layout.item_first_deal_poster_card,
            9
        )

        @JvmStatic
        fun threadDescriptionPlaceholder(): ViewTypeDelegate = ViewTypeDelegate(
            R.layout.item_thread_description_body_and_footer_placeholder,
            5
        )

        @JvmStatic
        fun findItemByValue(value: String) = Item2.entries.first { value == it.value }

        @JvmStatic
        fun findStatusByValue(value: String) = OutcomeType.entries.first { value == it.value }

        @JvmStatic
        fun findMatchByValue(value: String): ExplorationCriteriaTab {
            return ExplorationCriteriaTab.entries.first { it.value == value }
        }

        @JvmStatic
        fun findStatusKind(value: String) = TopDisplayTemplate.entries.first { value == it.value }

        @JvmStatic
        fun threadTypeName(type: ThreadType?): String {
            // A null type, or any type not listed here, gives "no_value".
            return when (type) {
                ThreadType.DISCUSSION -> "discussion"
                ThreadType.DEAL -> "deal"
                ThreadType.FEEDBACK -> "feedback"
                else -> "no_value"
            }
        }

        @JvmStatic
        fun createThreadDelegate(
            variant: ThreadSupportVariant,
            onThreadClick: () -> Unit,
            onVoteClick: () -> Unit,
            onCommentClick: () -> Unit,
            onSaveClick: () -> Unit,
            onShareClick: () -> Unit,
            onMerchantClick: () -> Unit,
            onUserClick: () -> Unit,
            onMenuClick: () -> Unit,
            imageLoader: ImageLoader,
            listener: ThreadDelegateListener
        ): ThreadDelegate {
            // Ordinal 0 or 1 is passed on as the final constructor argument, and all callbacks are
            // handed over unchanged and in the same order. Any other ordinal throws
            // NoWhenBranchMatchedException.
            return when (variant.ordinal) {
                0 -> {
                    ThreadDelegate(
                        onThreadClick,
                        onVoteClick,
                        onCommentClick,
                        onSaveClick,
                        onShareClick,
                        onMerchantClick,
                        onUserClick,
                        onMenuClick,
                        imageLoader,
                        listener,
                        0,
                    )
                }
                1 -> {
                    ThreadDelegate(
                        onThreadClick,
                        onVoteClick,
                        onCommentClick,
                        onSaveClick,
                        onShareClick,
                        onMerchantClick,
                        onUserClick,
                        onMenuClick,
                        imageLoader,
                        listener,
                        1,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun createVariantDelegate(
            variant: ThreadSupportVariant,
            onActivateAppUrl: () -> Unit,
            openActivationActionSheet: () -> Unit,
            imageLoader: ImageLoader
        ): ThreadCardDelegateBase {
            // Follows the same ordinal rule as createThreadDelegate, except that the 0 or 1 is the
            // first constructor argument here.
            return when (variant.ordinal) {
                0 -> {
                    VoucherTicketCardDelegate(
                        0,
                        onActivateAppUrl,
                        openActivationActionSheet,
                        imageLoader,
                    )
                }
                1 -> {
                    VoucherTicketCardDelegate(
                        1,
                        onActivateAppUrl,
                        openActivationActionSheet,
                        imageLoader,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun buildOcularContext(threadType: ThreadType?, threadId: Long?, listPath: String?, event: CommentItem?): OcularContext {
            // Several events share one action name. A null event, and any event not listed, leave
            // action null.
            val action = when (event) {
                CommentItem.THREAD_VOTING_ACTION -> "thread_voting"
                null -> null
                CommentItem.COMMENT_REACTION,
                CommentItem.COMMENT_REACTION_CONFIRMATION -> "comment_reacting"
                CommentItem.ADDITIONAL_INFO_VOTING_BADGE,
                CommentItem.ADDITIONAL_INFO -> "additional_info_liking"
                CommentItem.THREAD_SAVE,
                CommentItem.THREAD_SAVE_EXPIRY,
                CommentItem.THREAD_SAVE_CONFIRMATION,
                CommentItem.THREAD_UNSAVE_CONFIRMATION -> "thread_saving"
                CommentItem.KEYWORD_ALERT_ACTION_BUTTON -> "keyword_alert_subscribing"
                CommentItem.FOLLOW_USER_VOTING_BADGE,
                CommentItem.FOLLOW_USER_ACTION_BUTTON -> "user_following"
                else -> null
            }
            // The screen name is "voucher_bottom_sheet" only for the voucher ticket detail event.
            // Otherwise it comes from threadTypeName, so a null type gives "no_value".
            val screenName = when (event) {
                CommentItem.VOUCHER_TICKET_DETAIL -> "voucher_bottom_sheet"
                else -> threadTypeName(threadType)
            }
            val json = JSONObject()
            json.put("screen_name", screenName)
            // putOpt leaves out a key whose value is null, so only screen_name is always present.
            // For example, THREAD_SAVE on a DEAL with id 42 and no list path gives screen_name
            // deal, action thread_saving and thread_id 42.
            json.putOpt("action", action)
            json.putOpt("thread_id", threadId)
            json.putOpt("thread_list_utm", listPath)
            return OcularContext(json.toString())
        }

        @JvmStatic
        fun createVariantControl(
            variant: ThreadSupportVariant,
            imageLoader: ImageLoader,
            refreshVoucherTracker: () -> Unit
        ): RefreshLinkDelegate {
            // Follows the same ordinal rule as createThreadDelegate, with the 0 or 1 passed as the
            // last constructor argument.
            return when (variant.ordinal) {
                0 -> {
                    ReferralOfferRefreshLinkDelegate(
                        imageLoader,
                        refreshVoucherTracker,
                        0,
                    )
                }
                1 -> {
                    ReferralOfferRefreshLinkDelegate(
                        imageLoader,
                        refreshVoucherTracker,
                        1,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun findSectionByValue(value: String?): DestinationSection {
            // The match is exact and case-sensitive. This lookup never throws.
            return when (value) {
                "notifications" -> DestinationSection.NOTIFICATIONS
                "followed_users" -> DestinationSection.FOLLOWED_USERS
                "manage_alerts" -> DestinationSection.MANAGE_ALERTS
                "muted_users" -> DestinationSection.MUTED_USERS
                "push_notifications" -> DestinationSection.PUSH_NOTIFICATIONS
                "account_credentials" -> DestinationSection.ACCOUNT_CREDENTIALS
                "about" -> DestinationSection.ABOUT
                "application_data" -> DestinationSection.APPLICATION_DATA
                "feedback" -> DestinationSection.FEEDBACK
                "general" -> DestinationSection.GENERAL
                "legal_documents" -> DestinationSection.LEGAL_DOCUMENTS
                "privacy_policy" -> DestinationSection.PRIVACY_POLICY
                "thread_list_settings" -> DestinationSection.THREAD_LIST_SETTINGS
                "home" -> DestinationSection.HOME
                "deals" -> DestinationSection.DEALS
                "discussions" -> DestinationSection.DISCUSSIONS

                else -> {
                    // A null or unrecognised value is logged under the destination category and
                    // then mapped to UNKNOWN.
                    Logger.log(
                        LogCategory.DESTINATION,
                        "destination section",
                        "from() unknown value = $value",
                        null
                    )
                    DestinationSection.UNKNOWN
                }
            }
        }

        @JvmStatic
        fun findKindByValue(value: String): FlowWrapper {
            return when (value) {
                "double_action" -> FlowWrapper.DOUBLE_ACTION
                "simple" -> FlowWrapper.SIMPLE
                "action" -> FlowWrapper.ACTION
                else -> {
                    // An unrecognised value is logged and then falls back to SIMPLE. After that,
                    // the caller cannot tell it apart from a real "simple" value.
                    Logger.log(
                        EnumSet.of(LogCategory.USER),
                        3,
                        "UserTypeBannerDisplayType",
                        "from() unknown value: $value",
                        null
                    )
                    FlowWrapper.SIMPLE
                }
            }
        }

        @JvmStatic
        fun findTypeByValue(value: String): FilterSetType {
            return FilterSetType.entries.first { value == it.value }
        }

        @JvmStatic
        fun findActionByValue(value: String): ActivationActionListener {
            return ActivationActionListener.entries.first { value == it.value }
        }

        @JvmStatic
        fun findCategoryById(id: Long?): UserActionType? {
            // Returns null both for a null id and for an id that no entry has. Entries are matched
            // by id, not by value.
            return id?.let { value ->
                UserActionType.entries.firstOrNull { category ->
                    category.id == value
                }
            }
        }
    }
}
