/*
 * Static helpers, exposed to Java through @JvmStatic, that the app calls from many places. They
 * cover four areas: reading a streaming JsonReader into org.json trees, device and app details for
 * request parameters and support emails, mapping inbox, deal and thread records into entities or
 * Outcome results, and Compose pieces such as a snackbar host with fades, a loading screen, labels
 * and badge rows. The two JSON readers call each other for nested values, SnackbarHost hands its
 * data to FadeInFadeOutWithScale, and createThreadState runs an ordered chain of checks in which
 * the first match wins. The shared state is cachedImageVector and the object each
 * FadeInFadeOutWithScale call remembers.
 */
package app.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import badges.BadgeRowModel
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.snackbar.Snackbar as ViewSnackbar
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.model.PreFilledFields
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import conversion.RelationConverter
import dealmapping.DealMapper
import device.DeviceInfo
import app.logging.LogCategory
import display.DisplayModel
import display.DisplayModelContent
import display.ThreadMapper
import app.model.SortDirection
import domain.SortOption
import domain.UserProfile
import entities.DealDetailsEntity
import entities.DealEntity
import entities.NotificationEntity
import entities.VoucherEntity
import formatting.LocaleNumberFormatter
import formatting.NumberFormatter
import forms.PrefilledFieldsModel
import graphics.IconModel
import image.IconImage
import image.VectorImage
import kotlinx.coroutines.delay
import app.threaddetail2.Logger
import media.ImageSource
import model.DealModel
import model.ImageUrl
import model.InboxMessage
import model.NotificationMessage
import model.TextValue
import org.json.JSONArray
import org.json.JSONObject
import referral.ReferralAvailable
import referral.ReferralState
import referral.ReferralUnavailable
import referral.ReferralWithCode
import referral.ThreadCategory
import relations.DealWithThread
import relations.LinkedRelation
import relations.ThreadWithRelations
import result.DataSourceFactory
import app.paging2.Failure
import app.paging2.Left
import result.Outcome
import app.paging2.Right
import app.paging2.Success
import theme.PepperColors
import theme.PepperColorsImpl
import thread.DealWithImage
import threadrules.ThreadRules
import threads.ThreadDetails
import threads.ThreadItem
import threads.ThreadSummary
import threadstate.AccountDefaultAction
import threadstate.AccountReferralAction
import threadstate.AccountSavedAction
import threadstate.AccountUrlAction
import threadstate.AccountWebQuestionAction
import threadstate.CnnCredentialAction
import threadstate.CnnReferralAction
import threadstate.CnnSavedCredentialAction
import threadstate.CnnUrlAction
import threadstate.CnnWebQuestionAction
import threadstate.CodeOnlyAction
import threadstate.CreateAccountAction
import threadstate.DealCodeAction
import threadstate.DealLinkAction
import threadstate.LinkAction
import threadstate.LinkWithCodeAction
import threadstate.NoAction
import threadstate.ReferralAvailableAction
import threadstate.ReferralUnavailableAction
import threadstate.ReferralWithCodeAction
import threadstate.ThreadActionState
import threadstate.ThreadContentState
import threadtype.ThreadTypes
import time.Timestamp
import tokens.ColorTokens
import uimodel.ColorToken
import uimodel.LabelModel
import uimodel.SnackbarModel

/**
 * Abstract base whose subclasses supply computeSize; the companion object holds every static
 * helper below.
 */
abstract class AppUtils {
    /**
     * Subclasses compute an Int from the incoming size, the layout direction, the measured
     * Placeable and the position of the alignment line before the cross axis; nothing in this
     * class calls it.
     */
    abstract fun computeSize(
        size: Int,
        layoutDirection: LayoutDirection,
        placeable: Placeable,
        beforeCrossAxisAlignmentLine: Int,
    ): Int

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing value.
     */
    open fun defaultValue(placeable: Placeable): Int? = null

    companion object {
        @JvmField
        var cachedImageVector: ImageVector? = null

        @JvmStatic
        fun isAmazonFireTv(pm:PackageManager):Boolean{
            // matches() needs the whole model string to fit the pattern, so a model that only
            // contains it does not count; the system feature check also accepts devices that
            // report another model.
            val isFireTV = Build.MODEL.matches(Regex("AFTN")) || pm.hasSystemFeature("amazon.hardware.fire_tv")
            return isFireTV
        }

        @JvmStatic
        fun extractBits(op: Int, shiftBits: Int): Int {
            // Shifts op right by shiftBits and keeps the low five bits, giving 0..31. Example: op
            // 214 (binary 11010110) with shiftBits 2 gives 53 (110101), which the mask turns into
            // 21 (10101).
            return (op shr shiftBits) and 0x1F // 0x1F mask = 00011111
        }
        /**
         * Read an array from the JsonReader
         */
        @JvmStatic
        fun readJsonArray(reader: JsonReader): JSONArray {
            // Recurses through readJsonObject and itself, so nested arrays and objects become
            // nested JSONArray and JSONObject values. The reader must be positioned on
            // BEGIN_ARRAY, and the call consumes everything up to the matching END_ARRAY.
            val array = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                // Nulls and any other token fall to skipValue, so a JSON null leaves no entry and
                // shifts later indexes down: [1,null,2] becomes [1,2].
                when (reader.peek()) {
                    JsonToken.BEGIN_ARRAY -> array.put(readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT -> array.put(readJsonObject(reader))
                    JsonToken.STRING -> array.put(reader.nextString())
                    JsonToken.NUMBER -> {
                        // Integral numbers are stored as Long. When nextLong throws
                        // NumberFormatException, as for 1.5 or a value beyond the Long range, the
                        // value is read as a Double instead.
                        try {
                            array.put(reader.nextLong())
                        } catch (e: NumberFormatException) {
                            array.put(reader.nextDouble())
                        }
                    }
                    JsonToken.BOOLEAN -> array.put(reader.nextBoolean())
                    else -> reader.skipValue()
                }
            }
            reader.endArray()
            return array
        }

        /**
         * Read an object
         *
         * @param reader
         * @return a org.json object
         */
        @JvmStatic
        fun readJsonObject(reader: JsonReader): JSONObject {
            val hash = JSONObject()
            // Object counterpart of readJsonArray: it expects BEGIN_OBJECT, reads each name,
            // dispatches on the token of its value and consumes everything up to END_OBJECT.
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                // A key whose value is null is skipped, so it is absent from the result rather
                // than mapped to JSONObject.NULL. A repeated key overwrites the earlier value
                // because JSONObject.put replaces mappings.
                when (reader.peek()) {
                    JsonToken.BEGIN_ARRAY -> hash.put(key, readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT -> hash.put(key, readJsonObject(reader))
                    JsonToken.STRING -> hash.put(key, reader.nextString())
                    JsonToken.NUMBER -> {
                        try {
                            hash.put(key, reader.nextLong())
                        } catch (e: NumberFormatException) {
                            hash.put(key, reader.nextDouble())
                        }
                    }
                    JsonToken.BOOLEAN -> hash.put(key, reader.nextBoolean())
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return hash
        }
        @JvmStatic
        @Suppress("DEPRECATION")
        fun addDeviceInfo(currentParameters: JSONObject, context: Context, gthid: String?) {
            // Writes the fields into the given object in place and overwrites any existing keys of
            // the same names. When gthid, appVersion or appBuild is null, JSONObject.put removes
            // that key instead of storing a null.
            currentParameters.apply {
                put("brand", Build.BRAND)
                put("manufacturer", Build.MANUFACTURER)
                put("systemName", Build.DEVICE)
                put("systemVersion", Build.VERSION.RELEASE)
                put("model", Build.MODEL)
                put("sdkVersion", Build.VERSION.SDK_INT)
                put("deviceId", gthid)

                put("appPackageName", context.packageName)
                val appVersion: String? =
                    try {
                        // If the package is missing, this is reported through Logger and
                        // appVersion stays null, which removes the key.
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.reportMissingPackage()
                        null
                    }
                put("appVersion", appVersion)
                val appBuild: String? =
                    try {
                        // versionCode is deprecated, which the suppression on the method covers;
                        // the value is sent as a string.
                        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.reportMissingPackage()
                        null
                    }
                put("appBuild", appBuild)
                // Fixed literal written on every call, not read from any library at runtime.
                put("iterableSdkVersion", "3.4.16")
            }
        }
        /**
         * This function sets the actual integer for this [index] and flags that [index] as being set.
         */
        @JvmStatic
        fun pushIntArgument(
            buffer: Y.F_2, index: Int, value: Int
        ) {
            // Each index owns one bit of buffer.g, so index 3 gives 8. Indexes 0..31 give distinct
            // bits; larger ones wrap because Int shifts use only the low five bits of the count.
            val bit = 1 shl index
            // Pushing the same index twice while its bit is still set fails with
            // IllegalStateException.
            check((buffer.g and bit) == 0) { "Already pushed argument ${buffer.f().b(index)}" }
            buffer.g = buffer.g or bit
            // The value is written into the int array c at d minus f().a plus the index.
            buffer.c[buffer.d - buffer.f().a + index] = value
        }
        @JvmStatic
        fun pushObjectArgument(buffer: Y.F_2, index: Int, value: Any?) {
            // Same scheme as pushIntArgument but with the separate mask h and the object array e,
            // so int and object arguments at the same index are tracked independently.
            val bit = 1 shl index
            check((buffer.h and bit) == 0) { "Already pushed argument ${buffer.f().c(index)}" }
            buffer.h = buffer.h or bit
            buffer.e[buffer.f - buffer.f().b + index] = value
        }
        @JvmStatic
        fun showSnackbar(view: View, displayModel: SnackbarModel) {
            try {
                // Snackbar.make throws IllegalArgumentException when the view has no suitable
                // parent to attach to; the catch below logs that case instead of letting it crash.
                val snackbar = ViewSnackbar.make(
                    view,
                    DisplayModel.resolveString(displayModel.text, view.context),
                    displayModel.duration
                )

                val action = displayModel.action
                // The action button is added only when the model has an action, and its label is
                // resolved against the snackbar's own context.
                if (action != null) {
                    snackbar.setAction(DisplayModel.resolveString(action.text, snackbar.context)) { action.onClick() }
                }

                val elevation = displayModel.elevation
                if (elevation != null) {
                    // The elevation is truncated to an Int and used as a dimension resource id, so
                    // it must refer to a dimen resource, otherwise getDimension throws
                    // Resources.NotFoundException.
                    val shadowSize = elevation.toInt()
                    B1.X_2.s(snackbar.view, snackbar.view.resources.getDimension(shadowSize))
                }
                snackbar.show()
            } catch (e: IllegalArgumentException) {
                // Used only for the log: it lists the simple class names of the activity's
                // fragments, one per line. When the context is not a FragmentActivity, every part
                // is null and the message shows null.
                val activity = view.context as? FragmentActivity
                val fm = activity?.supportFragmentManager
                val fragements = fm?.fragments
                val string = fragements?.joinToString(separator = "\n") { it.javaClass.simpleName }
                Logger.log(
                    LogCategory.TOOLS, "ViewExtensions",
                    "Could not find a suitable parent container to show a snackbar.\n $activity \n $string"
                )
            }
        }
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun throwIfFailed(result: Any?) {
            // Kotlin stores a failed Result as its internal Result.Failure wrapper, so passing the
            // raw boxed value rethrows the wrapped exception; any other value, including null,
            // passes silently. Reaching the internal class needs the suppressed visibility checks.
            if (result is Result.Failure) {
                throw result.exception
            }
        }
        @JvmStatic
        fun toNotificationList(inbox: Iterable<InboxMessage>): ArrayList<NotificationEntity> =
            inbox.mapNotNullTo(ArrayList()) { toNotification(it) }
        @JvmStatic
        fun toNotification(inbox: InboxMessage): NotificationEntity? =
            inbox.content?.notification?.let { toNotificationModel(it) }

        @JvmStatic
        fun toNotificationModel(message: NotificationMessage): NotificationEntity {
            // Copies the message context into the constructor in order. deviceKeywords is
            // flattened into one comma-joined string, so [a, b] becomes "a,b", and stays null when
            // absent; the other keyword lists pass through unchanged.
            val messageContext = message.context

            return NotificationEntity(
                messageContext.threadId,
                messageContext.body,
                messageContext.title,
                messageContext.icon,
                messageContext.thumbUrl,
                messageContext.mainImageUrl,
                messageContext.burgerLayouts,
                messageContext.cardWithGrey,
                messageContext.burgerContentWithCarousel,
                messageContext.threadState,
                messageContext.dealState,
                messageContext.threadType,
                messageContext.deviceKeywords?.joinToString(","),
                messageContext.negativeDeviceKeywords,
                messageContext.primaryKeywords,
                messageContext.secondaryKeywords,
                messageContext.messageId
            )
        }

        @JvmStatic
        fun mapPagedResults(
            results: Iterable<DealWithThread>,
            threadCache: Map<Long, ThreadWithRelations>?
        ): Outcome {
            // Maps each row to a domain deal paired with its image URL, attaching the parent
            // thread from threadCache when one is found, and the first failure aborts the whole
            // page. An empty input gives Success with an empty list, and a null cache skips every
            // parent lookup.
            val domainResults = ArrayList<DealWithImage>()
            for (dealWithThread in results) {
                val imageUrl = ImageUrl(dealWithThread.image.url)
                val relations = dealWithThread.relations
                val dbThread = relations.thread
                val parentThreadId = dbThread.parentThreadId

                // A parent thread id of -1 means there is no parent thread to look up
                val cachedThread =
                    if ((parentThreadId == null || parentThreadId != -1L) && threadCache != null) {
                        // A parent missing from the cache gives a null parent, not a failure.
                        val cached = threadCache[dbThread.parentThreadId]
                        if (cached != null) {
                            when (val threadResult = ThreadMapper.toThread(cached)) {
                                is Success -> threadResult.value
                                // Parsing stops at the first failed result
                                is Failure -> return Failure(threadResult.error)
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                // Passes the thread, all its relations and the optional parent to the domain
                // mapper; the Outcome it returns decides whether this row is added or the page
                // fails.
                val dealResult = ImageSource.toDomainThread(
                    dbThread,
                    relations.merchant,
                    relations.group,
                    relations.author,
                    relations.voucher,
                    relations.details,
                    cachedThread
                )
                when (dealResult) {
                    is Success -> domainResults.add(DealWithImage(dealResult.value, imageUrl))
                    // Parsing stops at the first failed result
                    is Failure -> return Failure(dealResult.error)
                }
            }
            // Items keep the order of results.
            return Success(domainResults)
        }

        @JvmStatic
        fun combineResults(
            deal: DealEntity,
            voucher: VoucherEntity?,
            details: DealDetailsEntity?,
            list: List<*>?,
            result1: LinkedRelation?,
            result2: LinkedRelation?,
        ): Outcome {
            // The first failed sub-result is returned
            val presult1 = if (result1 != null) RelationConverter.convert(result1) else null
            // Each relation is converted only when present; an absent one stays null and reaches
            // the combiner as a null argument, not as a failure.
            val presult2 = if (result2 != null) RelationConverter.convert(result2) else null
            // The lambda only defers the DealMapper.combine call until both conversions have been
            // checked.
            val combiner: (Any?, Any?) -> Any? = { first, second ->
                DealMapper.combine(deal, voucher, details, list, first, second)
            }
            if (presult1 is Failure) {
                return presult1
            }
            if (presult2 is Failure) {
                return presult2
            }
            // The safe casts turn anything other than Success into null, so DealMapper.combine
            // receives null for each relation that was absent.
            val result1A = presult1 as? Success
            val resultA = presult2 as? Success
            return Success(
                combiner(
                    result1A?.value,
                    resultA?.value
                ))
        }
        @JvmStatic
        fun toDealList(deal: Iterable<DealModel>): ArrayList<DealEntity> = deal.mapTo(ArrayList()) { toDeal(it) }

        /**
         * Converts a deal model field by field. The expiration date is passed to a_2.C and stored
         * as millis when the result is a Timestamp, else as null. The expired and isHot flags are
         * true exactly when the model holds a non-null value for them, whatever that value is.
         */
        @JvmStatic
        fun toDeal(deal: DealModel): DealEntity =
            DealEntity(
                deal.id,
                deal.expirationDate?.let {
                    (a_2.C(it) as Timestamp?)?.millis
                },
                deal.merchantName,
                deal.currentPrice,
                deal.voucherCode,
                deal.exchangeCode,
                deal.threadId,
                deal.slackDealId,
                deal.answeredQuestion,
                deal.reddot,
                deal.expired != null,
                deal.isHot != null,
                deal.vendor,
                deal.vendorDealId,
                deal.bririNiaRules,
                deal.referralLink,
                deal.referralCode,
                deal.referralMessage,
                deal.referralAmount,
                deal.binRange,
                deal.binRangeSlug,
                deal.purchaseDate,
                deal.options,
                deal.noteText,
                deal.noteType,
                deal.threadSlug,
                deal.vendorName,
            )

        /**
         * Chooses the action for a thread through ordered checks, and the first match returns. The
         * order is referral offers, a missing deal section, code-only deals, plain deals, non-CNN
         * links, account creation, the account set when referrals are enabled, the CNN set, and
         * finally NoAction.
         */
        @JvmStatic
        fun createThreadState(
            thread: ThreadItem,
            isSavedFolder: Boolean,
            hasDealBeenUsed: Boolean,
            isReferralsEnabled: Boolean,
            referralAppDataEntity: ReferralState?
        ): ThreadActionState {
            val type = ThreadTypes.fromCategory(thread.category())
            // Referral offers skip every later check: only referralAppDataEntity picks the action,
            // and hasDealBeenUsed is inverted so an unused deal stays actionable.
            if (thread.category() == ThreadCategory.REFERRAL_OFFER) {
                val isAcceptingReferral = referralAppDataEntity is ReferralAvailable
                // True for ReferralAvailable or ReferralWithCode and false for ReferralUnavailable
                // or null. It fills the first ThreadContentState slot, the one the general path
                // fills with shouldShowProgressBar, and the other three slots are false.
                val didLoadDealsAttemptFail = isAcceptingReferral ||
                        referralAppDataEntity is ReferralWithCode

                val threadContentState = ThreadContentState(didLoadDealsAttemptFail, false, false, false)

                return when (referralAppDataEntity) {
                    is ReferralAvailable -> {
                        ReferralAvailableAction(
                            threadContentState,
                            referralAppDataEntity.message,
                            !hasDealBeenUsed
                        )
                    }
                    is ReferralUnavailable -> {
                        ReferralUnavailableAction(
                            threadContentState,
                            referralAppDataEntity.message,
                            !hasDealBeenUsed
                        )
                    }
                    is ReferralWithCode -> {
                        ReferralWithCodeAction(
                            referralAppDataEntity.code,
                            referralAppDataEntity.message,
                            !hasDealBeenUsed,
                            threadContentState
                        )
                    }
                    // With no referral data at all there is still a content state, just no action.
                    null -> NoAction(threadContentState)
                }
            }
            val isDeal = type == ThreadType.DEAL
            // Only ThreadDetails carries the CNN and temporary-account flags. A ThreadSummary
            // counts as neither, so summaries always return before the account and CNN branches.
            val isCnnAvailable = when (thread) {
                is ThreadSummary -> false
                is ThreadDetails -> thread.isCnnAvailable
            }
            val isTempAccount = when (thread) {
                is ThreadSummary -> false
                is ThreadDetails -> thread.isTempAccount
            }
            // A temporary account counts as a credential question in the content state, but
            // shouldShowWebQuestion below checks the rule and the temporary flag separately.
            val isCredentialQuestion = ThreadRules.isCredentialQuestion(thread) || isTempAccount
            // An account is requested only for temporary accounts when referrals are disabled.
            val shouldRequestUserAccount = isTempAccount && !isReferralsEnabled
            val hasCnnUrl = !ThreadRules.cnnUrl(thread).isNullOrEmpty()
            val shouldShowWebQuestion = !hasCnnUrl && !ThreadRules.isCredentialQuestion(thread) && !isTempAccount

            // A referral code counts as present when the thread has one, or when CNN is available
            // with neither a credential question nor a CNN URL.
            val hasReferralCode = thread.hasReferral() || (isCnnAvailable && !isCredentialQuestion && !hasCnnUrl)
            // A deal code means a voucher code with no link. For example, an empty link with
            // voucher SAVE10 gives true, while any link makes it false.
            val hasDealCode = thread.link().isNullOrEmpty() && !thread.voucherCode().isNullOrEmpty()
            val shouldShowDealSection = !thread.link().isNullOrEmpty() || isCnnAvailable || hasDealCode
            // Without CNN the bar always shows. With CNN it shows exactly when a CNN URL exists,
            // because both inner branches yield hasCnnUrl or false, so the credential test cannot
            // change the outcome.
            val shouldShowProgressBar =
                if (isCnnAvailable) {
                    if (hasCnnUrl || isCredentialQuestion) hasCnnUrl else false
                } else {
                    true
                }
            val threadContentState =
                ThreadContentState(shouldShowProgressBar, isCnnAvailable, isCredentialQuestion, shouldRequestUserAccount)
            // Nothing to act on: no link, no CNN and no code-only deal.
            if (!shouldShowDealSection) {
                return NoAction(threadContentState)
            }
            // Checked before the deal type, so a voucher without a link wins even for deals; the
            // voucher is known to be non-empty here, which makes the !! hold.
            if (hasDealCode) {
                return CodeOnlyAction(threadContentState, thread.voucherCode()!!, thread.isExpired())
            }
            // Deals without CNN choose between a code action and a link action only by whether a
            // voucher code exists.
            if (isDeal && !isCnnAvailable) {
                return if (!thread.voucherCode().isNullOrEmpty()) {
                    DealCodeAction(threadContentState, thread.voucherCode()!!, thread.isExpired())
                } else {
                    DealLinkAction(thread.isExpired(), threadContentState)
                }
            }
            // Every thread without CNN returns in one of these two checks, so every later branch
            // runs with CNN available.
            if (!isCnnAvailable && thread.voucherCode().isNullOrEmpty()) {
                return LinkAction(thread.isExpired(), threadContentState)
            }
            if (!isCnnAvailable && !thread.voucherCode().isNullOrEmpty()) {
                return LinkWithCodeAction(threadContentState, thread.voucherCode(), thread.isExpired())
            }
            // Temporary accounts with referrals disabled must create an account before any CNN
            // action.
            if (isCnnAvailable && shouldRequestUserAccount) {
                return CreateAccountAction(thread.isExpired(), threadContentState)
            }
            // Each case builds Right with an action, or Left(Unit) when none fits. The value a_2.K
            // returns is cast to ThreadActionState and returned when non-null; otherwise control
            // falls through to the CNN set below.
            if (isCnnAvailable && isReferralsEnabled) {
                val state = when {
                    // Cases are tried in order: web question, referral outside the saved folder,
                    // default outside it, saved folder, then CNN URL outside the saved folder. A
                    // CNN URL inside the saved folder matches none of them.
                    shouldShowWebQuestion ->
                        Right(AccountWebQuestionAction(thread.isExpired(), hasReferralCode, threadContentState))
                    !hasCnnUrl && thread.hasReferral() && !isSavedFolder ->
                        Right(AccountReferralAction(thread.isExpired(), threadContentState))
                    !hasCnnUrl && !isSavedFolder ->
                        Right(AccountDefaultAction(thread.isExpired(), threadContentState))
                    !hasCnnUrl && isSavedFolder ->
                        Right(AccountSavedAction(thread.isExpired(), threadContentState))
                    hasCnnUrl && !isSavedFolder ->
                        Right(AccountUrlAction(threadContentState, ThreadRules.cnnUrl(thread), thread.isExpired()))
                    else -> Left(Unit)
                }
                (a_2.K(state) as ThreadActionState?)?.let { return it }
            }
            // Reached by non-temporary accounts when referrals are disabled or the account set
            // found no match. A temporary account with referrals enabled and no match skips this
            // block and ends at NoAction.
            if (isCnnAvailable && !isTempAccount) {
                val state = when {
                    // The credential cases call ThreadRules directly rather than using
                    // isCredentialQuestion; the two agree here because temporary accounts never
                    // enter this block. A CNN URL in the saved folder, or a CNN URL together with
                    // a credential question, matches nothing.
                    shouldShowWebQuestion ->
                        Right(CnnWebQuestionAction(thread.isExpired(), hasReferralCode, threadContentState))
                    !hasCnnUrl && thread.hasReferral() && !isSavedFolder ->
                        Right(CnnReferralAction(thread.isExpired(), threadContentState))
                    !hasCnnUrl && ThreadRules.isCredentialQuestion(thread) && !isSavedFolder ->
                        Right(CnnCredentialAction(thread.isExpired(), threadContentState))
                    !hasCnnUrl && ThreadRules.isCredentialQuestion(thread) && isSavedFolder ->
                        Right(CnnSavedCredentialAction(thread.isExpired(), threadContentState))
                    hasCnnUrl && !ThreadRules.isCredentialQuestion(thread) && !isSavedFolder ->
                        Right(CnnUrlAction(threadContentState, ThreadRules.cnnUrl(thread), thread.isExpired()))
                    else -> Left(Unit)
                }
                (a_2.K(state) as ThreadActionState?)?.let { return it }
            }
            // Fallback whenever no branch produced an action.
            return NoAction(threadContentState)
        }
        @JvmStatic
        fun toSortOrder(sortOrder: SortOption): SortDirection = when (sortOrder.ordinal) {
            0, 2, 3 -> SortDirection.DESCENDING
            1 -> SortDirection.ASCENDING
            else -> throw NoWhenBranchMatchedException()
        }
        @JvmStatic
        fun unwrapValue(numberModel: TextValue): String = numberModel.value()

        @Composable
        @JvmStatic
        fun rememberPainter(
            image: ImageSource,
        ): Painter {
            // Icon images go through a_2.R, while vector images use rememberVectorPainter, which
            // keeps the painter across recompositions. The when covers exactly these two subtypes.
            return when (image) {
                is IconImage -> a_2.R(image.icon)
                is VectorImage -> rememberVectorPainter(image.vector)
            }
        }

        @JvmStatic
        fun toPreFilledFields(model: PrefilledFieldsModel): PreFilledFields {
            // A null merchant stays null; otherwise only its id and name are carried into the
            // display model.
            val merchant = model.merchant?.let { PrefilledFieldsMerchantDisplayModel(it.id, it.name) }
            return PreFilledFields(model.title, model.description, model.url, model.voucherCode, merchant, model.images)
        }

        @JvmStatic
        fun createDensity(context: Context): a1.d_2 {
            // Combines the display density with the user's font scale. The font-scale converter is
            // a1.m_2 when the boolean in a1.h_2.a is true; otherwise it comes from b1.b_2.a,
            // falling back to a1.m_2 when that returns null.
            val fontScale = context.resources.configuration.fontScale
            val converter: b1.a_2 =
                if (a1.h_2.a.value as Boolean) {
                    a1.m_2(fontScale)
                } else {
                    b1.b_2.a(fontScale) ?: a1.m_2(fontScale)
                }
            return a1.d_2(context.resources.displayMetrics.density, fontScale, converter)
        }

        /**
         * Shows [current] and fades out the previously shown snackbar.
         */
        @Composable
        @JvmStatic
        fun FadeInFadeOutWithScale(
            current: SnackbarData?,
            modifier: Modifier = Modifier,
            content: @Composable (SnackbarData) -> Unit,
        ) {
            // Remembered across recompositions. This code keeps the data shown last in state.a,
            // the keyed entries it draws in state.b, and the recompose scope it invalidates after
            // a fade in state.c.
            val state = remember { Q.M0_2() }
            // The entries are rebuilt only when the data changes, so ordinary recompositions reuse
            // the existing entries and their running animations.
            if (current != state.a) {
                state.a = current
                // Keeps every entry still on screen and appends the new data once. Null is
                // filtered out, so passing null adds nothing and only lets the old entries fade.
                // Example: entries [A] with current B give [A, B], with A fading to 0 and B rising
                // to 1.
                val keys = state.b.map { it.a }.toMutableList()
                if (!keys.contains(current)) {
                    keys.add(current)
                }
                state.b.clear()
                keys.filterNotNull().mapTo(state.b) { key ->
                    Q.L0_2(key) { children ->
                        val isVisible = key == current
                        val alpha by animateFloatAsState(
                            targetValue = if (isVisible) 1f else 0f,
                            finishedListener = {
                                if (key != state.a) {
                                    // When a fade ends for data that is no longer current, its
                                    // entry is removed and the stored scope invalidated, so the
                                    // Box below recomposes without it. The check against state.a
                                    // keeps an entry that has become current again.
                                    state.b.removeAll { it.a == key }
                                    state.c?.invalidate()
                                }
                            },
                        )
                        Box(Modifier.graphicsLayer(alpha = alpha)) { children() }
                    }
                }
            }
            Box(modifier) {
                // Captured on every composition so the fade listener can invalidate the scope that
                // draws the entries.
                state.c = currentRecomposeScope
                state.b.forEach { item ->
                    key(item.a) {
                        // The !! holds because null keys were filtered out when the entries were
                        // built.
                        item.b { content(item.a!!) }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun FullScreenLoading(
            modifier: Modifier = Modifier,
            color: Color = run {
                // The default color comes from the app theme wrapped around the current context
                // and from the system dark-mode flag. As a default parameter expression, it is
                // evaluated during composition on every call that omits color.
                val colors: PepperColors = PepperColorsImpl(
                    (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value,
                    isSystemInDarkTheme()
                )
                colors.loadingIndicator
            },
        ) {
            Column(
                modifier = modifier.fillMaxSize().background(MaterialTheme.colors.g()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = color)
            }
        }

        @Composable
        @JvmStatic
        fun SnackbarHost(
            hostState: SnackbarHostState,
            modifier: Modifier = Modifier,
            snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) },
        ) {
            val currentSnackbarData = hostState.currentSnackbarData
            val accessibilityManager = LocalAccessibilityManager.current
            // The effect is keyed on the current data, so a new snackbar cancels the previous
            // timer and starts a fresh one.
            LaunchedEffect(currentSnackbarData) {
                if (currentSnackbarData != null) {
                    // Base timeouts are 4 s for Short and 10 s for Long; Indefinite uses
                    // Long.MAX_VALUE, so it is in effect never dismissed automatically.
                    val duration = when (currentSnackbarData.duration) {
                        SnackbarDuration.Short -> 4000L
                        SnackbarDuration.Long -> 10000L
                        SnackbarDuration.Indefinite -> Long.MAX_VALUE
                    }
                    // The accessibility manager can return a longer timeout, and controls count
                    // only when there is an action label. Without a manager, the base duration is
                    // used.
                    delay(
                        accessibilityManager?.calculateRecommendedTimeoutMillis(
                            duration,
                            containsIcons = true,
                            containsText = true,
                            containsControls = currentSnackbarData.actionLabel != null,
                        ) ?: duration
                    )
                    // Dismissing after the delay lets the host state move on to its next snackbar.
                    currentSnackbarData.dismiss()
                }
            }
            // The fade between the old and new data is left to FadeInFadeOutWithScale.
            FadeInFadeOutWithScale(
                current = hostState.currentSnackbarData,
                modifier = modifier,
                content = snackbar,
            )
        }

        @Composable
        @JvmStatic
        fun DisplayModelSection(displayModel: DisplayModel, modifier: Modifier = Modifier) {
            // Lays out the header and body through ImageSource.Section and renders the model's own
            // content inside it.
            ImageSource.Section(displayModel.header(), displayModel.body(), modifier) {
                DisplayModelContent(displayModel)
            }
        }

        @Composable
        @JvmStatic
        fun Label(model: LabelModel, modifier: Modifier = Modifier) {
            // The optional icon sits before the text with 4 dp end padding and 16 dp height;
            // without an icon, only the text is drawn.
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                val icon = model.icon
                if (icon != null) {
                    Image(
                        painter = a_2.R(icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp).height(16.dp),
                    )
                }
                Text(
                    text = DisplayModel.stringOf(model.text),
                    modifier = Modifier,
                    color = ColorTokens.color(model.color),
                    fontWeight = FontWeight.Q,
                    style = MaterialTheme.typography.l,
                )
            }
        }

        /**
         * The state holder is typed Any and cast inside, so anything other than a
         * SaveableStateHolder throws ClassCastException. The key scopes the item's saved state, so
         * that state survives the item leaving and re-entering composition.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun SkippableItem(
            itemProvider: LazyLayoutItemProvider,
            saveableStateHolder: Any,
            index: Int,
            key: Any,
        ) {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }

        /**
         * Text that drops a centered alignment once the ellipsized text overflows.
         */
        @Composable
        @JvmStatic
        fun AdaptiveText(
            text: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
            fontSize: TextUnit = TextUnit.Unspecified,
            fontStyle: FontStyle? = null,
            fontWeight: FontWeight? = null,
            fontFamily: FontFamily? = null,
            letterSpacing: TextUnit = TextUnit.Unspecified,
            textDecoration: TextDecoration? = null,
            textAlign: TextAlign? = null,
            lineHeight: TextUnit = TextUnit.Unspecified,
            overflow: TextOverflow = TextOverflow.Clip,
            softWrap: Boolean = true,
            maxLines: Int = Int.MAX_VALUE,
            minLines: Int = 1,
            onTextLayout: ((TextLayoutResult) -> Unit)? = null,
            style: TextStyle = LocalTextStyle.current,
        ) {
            // Applies only to centered, ellipsized text with a real line limit; with the default
            // Int.MAX_VALUE lines, Text gets its arguments unchanged.
            val isCenteredEllipsis =
                textAlign == TextAlign.Center && overflow == TextOverflow.Ellipsis && maxLines != Int.MAX_VALUE
            // Once any layout reports visual overflow, this flag stays true for this composition
            // even if the text later fits, because it is remembered without keys and never reset.
            val hasOverflow = remember { mutableStateOf(false) }
            // A null alignment makes Text fall back to the style's alignment. Example: with
            // maxLines 2, centered and ellipsized text that needs three lines is first laid out
            // centered, reports overflow, and is laid out again with null alignment on the next
            // composition.
            val effectiveAlign = if (isCenteredEllipsis && hasOverflow.value) null else textAlign
            val layoutCallback: ((TextLayoutResult) -> Unit)? =
                if (isCenteredEllipsis) {
                    // Remembered so the same callback instance is passed on every recomposition.
                    remember {
                        { result: TextLayoutResult ->
                            if (result.hasVisualOverflow) {
                                hasOverflow.value = true
                            }
                        }
                    }
                } else {
                    null
                }
            // The caller's maxLines is passed on; it also decides whether the centered-ellipsis
            // handling is active.
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = effectiveAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                onTextLayout = layoutCallback,
                style = style,
            )
        }

        @Composable
        @JvmStatic
        fun UserStatistics(
            dealCount: Int,
            commentCount: Int,
            textColor: ColorToken,
            dotColor: ColorToken,
            modifier: Modifier = Modifier,
        ) {
            // Shows a count, its plural label, a dot, a second count and its label in one row;
            // counts and labels share the first baseline, so their different text styles still
            // line up.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = dealCount.toString(),
                    modifier = Modifier.padding(end = 4.dp).alignBy(FirstBaseline),
                    color = ColorTokens.color(textColor),
                    fontWeight = FontWeight.Q,
                    style = MaterialTheme.typography.i,
                )
                // The plural form is chosen by the count under the locale's plural rules.
                val dealCountLabel = LocalContext.current.resources
                    .getQuantityString(R.plurals.user_statistics_deal_count, dealCount)
                Text(
                    text = dealCountLabel,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = ColorTokens.color(textColor),
                    style = MaterialTheme.typography.j,
                )
                // A 4 dp dot inside 8 dp of padding; the clip comes before background, so the fill
                // is drawn inside the circular layer.
                Box(
                    clip(Modifier.padding(8.dp).size(4.dp), CircleShape)
                        .background(ColorTokens.color(dotColor))
                )
                Text(
                    text = commentCount.toString(),
                    modifier = Modifier.padding(end = 4.dp).alignBy(FirstBaseline),
                    color = ColorTokens.color(textColor),
                    fontWeight = FontWeight.Q,
                    style = MaterialTheme.typography.i,
                )
                val commentCountLabel = LocalContext.current.resources
                    .getQuantityString(R.plurals.user_statistics_comment_count, commentCount)
                Text(
                    text = commentCountLabel,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = ColorTokens.color(textColor),
                    style = MaterialTheme.typography.j,
                )
            }
        }

        @Composable
        @JvmStatic
        fun BadgeRow(model: BadgeRowModel, modifier: Modifier = Modifier) {
            // The whole row is one click target that calls the model's onClick.
            Row(
                modifier = modifier.clickable(onClick = { model.onClick() }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The first icon is always drawn. The second to fourth are drawn only when
                // present, each preceded by a call to a_2.h(), and every icon is 28 dp.
                Image(
                    painter = a_2.R(model.icon),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )
                val secondIcon = model.secondIcon
                if (secondIcon != null) {
                    a_2.h()
                    Image(painter = a_2.R(secondIcon), contentDescription = null, modifier = Modifier.size(28.dp))
                }
                val thirdIcon = model.thirdIcon
                if (thirdIcon != null) {
                    a_2.h()
                    Image(painter = a_2.R(thirdIcon), contentDescription = null, modifier = Modifier.size(28.dp))
                }
                val fourthIcon = model.fourthIcon
                if (fourthIcon != null) {
                    a_2.h()
                    Image(painter = a_2.R(fourthIcon), contentDescription = null, modifier = Modifier.size(28.dp))
                }
                // With hasMore set, a more icon follows, tinted from theme colors that are built
                // the same way as FullScreenLoading's default.
                if (model.hasMore) {
                    a_2.h()
                    val painter = painterResource(R.drawable.ic_more_horizontal)
                    val colors: PepperColors = PepperColorsImpl(
                        (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value,
                        isSystemInDarkTheme()
                    )
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = colors.icon,
                    )
                }
            }
        }

        /**
         * Clips through a graphics layer to the given shape, while clipToBounds below clips only
         * to the rectangular bounds.
         */
        @JvmStatic
        fun clip(modifier: Modifier, shape: Shape): Modifier =
            modifier.graphicsLayer(shape = shape, clip = true)

        @JvmStatic
        fun clipToBounds(modifier: Modifier): Modifier =
            modifier.graphicsLayer(clip = true)

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size is allowed, as for an exclusive end, so size 5 accepts 5 and
            // rejects 6. Negative values pass this check.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Counterpart of throwIfFailed: it wraps the exception in Kotlin's internal
         * Result.Failure, which throwIfFailed recognises and rethrows.
         */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun createFailure(exception: Throwable): Any = Result.Failure(exception)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun parseGoogleIdCredential(data: Bundle): GoogleIdTokenCredential {
            // Any failure while reading, including a missing id or token hitting !!, is rethrown
            // as GoogleIdTokenParsingException, so callers see a single exception type.
            try {
                val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                val displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")

                // From TIRAMISU (API 33) on, the typed getParcelable is used; older releases use
                // the untyped deprecated overload, which the suppression on the method covers.
                val profilePictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelable(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                        Uri::class.java
                    )
                } else {
                    data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                }
                val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")

                return GoogleIdTokenCredential(id!!, idToken!!, displayName, familyName, givenName, profilePictureUri, phoneNumber)
            }
            catch (e: Exception) {
                throw GoogleIdTokenParsingException(e)
            }
        }
        @JvmStatic
        fun createPagedList(dataSource: DataSourceFactory?, pagedListConfig: l2.j_2): l2.k_2 {
            // Builds the paged list from the data source factory and config, setting builder
            // fields F and G to I1.g_2(1) before B() is called.
            val builder = B9.d_2(dataSource, pagedListConfig)
            builder.F = I1.g_2(1)
            builder.G = I1.g_2(1)
            return builder.B()
        }

        @JvmStatic
        fun areEqualInts(r: Int, l: Int): Boolean = r == l

        @JvmStatic
        fun getDatabase(): PepperDatabase =
            PepperApplication.databaseStatic
        @JvmStatic
        fun formatNumber(
            formatter: NumberFormatter,
            number: Double,
            removeGroupingSeparator: Boolean = false
        ): String =
            with((formatter as LocaleNumberFormatter).numberFormat) {
                isGroupingUsed = !removeGroupingSeparator
                // Whole numbers get no fraction digits, and all others get exactly two. In an
                // English locale, 1234.0 gives 1,234, 1234.5 gives 1,234.50, and with
                // removeGroupingSeparator it gives 1234.50.
                maximumFractionDigits = if(number % 1 == 0.0) 0 else 2
                minimumFractionDigits = if(number % 1 == 0.0) 0 else 2
                format(number)
            }

        /**
         * Converts a key event to a key identifier.
         */
        @JvmStatic
        fun KeyEvent.toKeyCode(): Long = nc.o_2.a(keyCode)

        /**
         * Converts a key event action to a key action type.
         */
        @JvmStatic
        fun KeyEvent.getKeyActionType(): Int =
            when (action) {
                // ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as
                // ACTION_MULTIPLE, to 0.
                KeyEvent.ACTION_DOWN ->  2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        /**
         * Builds the support email body.
         */
        @JvmStatic
        fun buildSupportEmailBody(
            context: Context,
            resources: Resources,
            user: UserProfile
        ): String {
            // A failure reading the Android ID is logged and leaves that field null in the body.
            val androidId: String? =
                try {
                    DeviceInfo.androidId(context.contentResolver)
                } catch (e: Exception) {
                    IconModel.logError(e)
                    null
                }
            // Read from a different preferences file than the configuration token below; null when
            // no token was ever stored.
            val deviceToken: String? =
                context
                    .getSharedPreferences("post_device_preferences", Context.MODE_PRIVATE)
                    .getString("token", null)

            val preferences: SharedPreferences =
                context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)
            val storedBririNiaToken: String? =
                preferences.getString("pepper_bririnia_configuration_token", null)
            // A missing or empty stored token is replaced by the NO_BRIRINIA marker, so the body
            // always shows some value there.
            val bririNiaToken: String? =
                if (TextUtils.isEmpty(storedBririNiaToken)) "NO_BRIRINIA" else storedBririNiaToken
            // A user without a push id shows -1.
            val push: Long = user.pushId() ?: -1L
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids printing the manufacturer twice. With manufacturer Foo and model Foo X1, only
            // DeviceInfo.capitalize of the model is used; with model X1, the capitalized
            // manufacturer, a space and X1 are joined. The startsWith check is case-sensitive.
            val readableModel =
                if (model.startsWith(manufacturer)) DeviceInfo.capitalize(model) else DeviceInfo.capitalize(manufacturer) + " " + model
            // The version code is a fixed literal, not read from the package manager as in
            // addDeviceInfo.
            val appVersionCode = 70502.toString()
            val pushId = push.toString()
            // The argument order must match the placeholders of R.string.email_user_info_body; any
            // null argument appears in the text as null through String.format.
            return resources.getString(
                R.string.email_user_info_body,
                readableModel,
                Build.VERSION.RELEASE,
                appVersionCode,
                pushId,
                androidId,
                deviceToken,
                bririNiaToken
            )
        }
    }
}
