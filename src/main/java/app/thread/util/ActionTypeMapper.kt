/*
 * Gathers helpers behind one abstract type: the class only declares hooks for subclasses, and its
 * companion holds static functions callable from Java. The helpers look up smiley drawables by
 * size code, build routes and screens from keyed stores, run a three-step database call inside or
 * outside a transaction, and map alerts to stored entities and back. Others add text spans, parse
 * easing attributes and keep a compact hash table whose buckets live in arrays from newSizedArray,
 * read and written through getArrayValue and setArrayValue. cachedInstance is the only shared
 * mutable state, and the composable functions must pair every group start with its end.
 */
package app.thread.util

import activity.ContractContext
import align.TextAlign
import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.EditText
import arrangement.Arrangements
import arrangement.BoxPolicies
import arrangement.ColumnPolicies
import arrangement.ContentPadding
import arrangement.InsetPadding
import buffer.ByteStore
import com.tippingcanoe.hukd.R
import common.Hashing
import common.Images
import composition.HolderContent
import contract.SyncResult
import database.RecordDao
import database.RecordDaoCallable
import dispatch.DatabaseDispatchers
import emptyview.EmptyViewDisplayModel
import entity.AlertEntity
import errors.MissingDataError
import feed.FeedSection
import font.FontWeights
import foundation.HolderFactory
import gestures.ScrollOrientation
import graphics.ColorConversions
import graphics.Colors
import graphics.SolidBrush
import app.entity.GroupEntity
import helpers.ContentOutlines
import insets.InsetValues
import interpolation.PathInterpolators
import java.io.EOFException
import java.util.EnumSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Matcher
import keys.KeyedStore
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext
import lambda.ComposableLambdas
import layout.LayoutMaterializer
import layout.Placeable
import locale.AndroidLocale
import locale.LocaleList
import locale.LocaleProvider
import localespan.LocaleSpans
import locals.UiLocals
import mapping.ThreadMappers
import material.MaterialMath
import material.Texts
import material.Typography
import material.TypographyLocals
import misc.SharedUtils
import model.Alert
import model.SearchResult
import model.ThreadHolder
import model.ThreadItem
import modifier.Alignments
import modifier.EmptyModifier
import modifier.Modifier
import navigation.ThreadArguments
import navigation.ThreadScreen
import node.NodeSetters
import outlines.ComposeOutlines
import pathparser.PathData
import regex.MatcherResult
import registry.RegistryLocals
import registry.StateRegistry
import relations.ThreadWithRelations
import remote.ThreadSummaryDto
import resources.ResourceUtils
import resources.SaverPair
import resources.TooltipAnchor
import app.paging2.Failure
import result.Outcome
import app.paging2.Success
import room.TransactionContext
import routes.GroupRoute
import routes.SpecialGroupRoute
import routes.StandardGroupRoute
import runtime.Applier
import app.layout.Composer
import runtime.ComposerDefaults
import runtime.SkippableUpdater
import runtime.Updaters
import saveable.HolderRestore
import saveable.HolderSave
import saveable.SaveableHolder
import savedstate.OwnerLookups
import savedstate.SavedStateOwner
import scroll.ScrollModifiers
import strings.TextResource
import summary.ThreadSummary
import textfield.FieldMeasurePolicy
import textfield.FieldSizes
import textfield.SupportingDefaults
import thread.ThreadType
import threads.PoolThreadFactory
import time.Timestamp
import timestamps.TimestampConverters
import tooltip.TooltipProvider
import ui.Composables
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import unit.TextUnitTypes
import unit.TextUnits
import vector.Close
import vector.IconBuilder
import vector.IconVector
import vector.LineTo
import vector.MoveTo
import vector.RelativeLineTo

/**
 * Declares hooks only. Every subclass must implement the abstract ones, while the open ones
 * default to doing nothing or answering false or null, so a subclass overrides them just to change
 * that. None of the hooks is called from within this class, so any call order is up to the code
 * that owns the instance.
 */
abstract class ActionTypeMapper {
    abstract fun getContext(): Context
    abstract fun getCount(): Int
    abstract fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    abstract fun setMode(mode: Int)
    abstract fun setTitle(title: String)
    abstract fun setEnabled(enabled: Boolean)
    abstract fun setVisible(visible: Boolean)
    abstract fun setBusy(busy: Boolean)
    abstract fun setChecked(checked: Boolean)
    abstract fun onBind()
    abstract fun onShow()
    abstract fun setText(text: CharSequence)
    /**
     * createIntent builds the Intent to launch for an input, and handleResult turns the returned
     * Intent and result code into a value; both use Any?, so callers must cast to the types the
     * subclass actually uses.
     */
    abstract fun createIntent(context: ContractContext, input: Any?): Intent
    abstract fun isActive(): Boolean
    abstract fun handleResult(data: Intent, resultCode: Int): Any?
    abstract fun onReset()

    /**
     * Lifecycle and capability defaults: onPause does nothing, and each query below answers false
     * unless overridden.
     */
    open fun onPause() {}
    open fun isReady(): Boolean = false
    open fun onKeyEvent(event: KeyEvent): Boolean = false
    open fun isSearchEnabled(): Boolean = false
    /**
     * Returns null by default, meaning no tooltip provider for any anchor.
     */
    open fun getTooltipProvider(anchor: TooltipAnchor): TooltipProvider? = null
    open fun isFocusable(): Boolean = false
    /**
     * Returns null unless a subclass builds a popup result for this context and input.
     */
    open fun createPopupLayout(context: ContractContext, input: Any?): SyncResult? {
        return null
    }

    companion object {
        /**
         * Cache for the arrow icon built by getKeyboardArrowDownIcon. Being a public field, any
         * code can set it to null to force a rebuild; writes are not synchronized, so two threads
         * building it at once may each create an icon, and the last assignment stays.
         */
        @JvmField
        var cachedInstance: IconVector? = null

        /**
         * Maps a size name to a size code: "__smiley_16dp" gives 60694 and "__smiley_18dp" gives
         * 60696, while both "__smiley_24dp" and any unknown name give 60708, so an unexpected name
         * quietly falls back to the largest size.
         */
        @JvmStatic
        fun getSmileySizeCode(size: String): Int {
            return when (size) {
                "__smiley_16dp" -> 60694
                "__smiley_18dp" -> 60696
                "__smiley_24dp" -> 60708
                else -> 60708
            }
        }

        /**
         * Builds the drawable name for a smiley from the prefix "smiley_", the base name and a
         * height suffix. Only 60694 and 60696 have their own suffixes; every other code, unknown
         * ones included, gets "_height_24dp". The same suffix table is repeated in
         * findSmileyDrawable, so the two must change together and stay in line with
         * getSmileySizeCode.
         */
        @JvmStatic
        fun buildSmileyResourceName(sizeCode: Int, baseFileName: String): String {
            val sizeSuffix = when (sizeCode) {
                60694 -> "_height_16dp"
                60696 -> "_height_18dp"
                else -> "_height_24dp"
            }

            // For sizeCode 60696 and base name "wink", the parts handed to MaterialMath.concat are
            // "smiley_", "wink" and "_height_18dp", in that order.
            return MaterialMath.concat("smiley_", baseFileName, sizeSuffix)
        }

        /**
         * Looks up the drawable resource id for a smiley name at the given size code, choosing the
         * suffix exactly as buildSmileyResourceName does.
         */
        @JvmStatic
        fun findSmileyDrawable(resources: Resources, resourceName: String, sizeCode: Int): Int {
            val sizeSuffix = when (sizeCode) {
                60694 -> "_height_16dp"
                60696 -> "_height_18dp"
                else -> "_height_24dp"
            }

            // Resources.getIdentifier looks the name up as a drawable in the fixed package given
            // here and returns 0 when nothing matches; getSmileyPlaceholder relies on that 0 to
            // pick a fallback.
            return resources.getIdentifier(
                MaterialMath.concat("smiley_", resourceName, sizeSuffix),
                "drawable",
                "com.tippingcanoe.hukd"
            )
        }

        /**
         * Returns the smiley drawable for the name and size or, when no such resource exists, the
         * placeholder of the matching height. Codes other than 60694 and 60696 get the 24dp
         * placeholder, so a missing smiley still yields a drawable id.
         */
        @JvmStatic
        fun getSmileyPlaceholder(resources: Resources, resourceName: String, sizeCode: Int): Int {
            val drawable = findSmileyDrawable(resources, resourceName, sizeCode)

            return if (drawable != 0) drawable else {
                when (sizeCode) {
                    60694 -> R.drawable.ic_smiley_placeholder_height_16dp
                    60696 -> R.drawable.ic_smiley_placeholder_height_18dp
                    else -> R.drawable.ic_smiley_placeholder_height_24dp
                }
            }
        }

        /**
         * Builds the route for a group: null whenever isMainSite is false, whatever the group.
         * Otherwise it is a special or a standard route whose key the store derives from the group
         * id together with the route class, so the route kind takes part in the key.
         */
        @JvmStatic
        fun createSourceModel(group: GroupEntity, store: KeyedStore, isMainSite: Boolean): GroupRoute? =
            when {
                !isMainSite -> null

                group.isSpecial -> SpecialGroupRoute(
                    store.keyFor(group.id, SpecialGroupRoute::class)
                )

                else -> StandardGroupRoute(
                    store.keyFor(group.id, StandardGroupRoute::class)
                )
            }

        /**
         * Builds the thread screen with a key that the factory derives from the arguments and the
         * ThreadScreen class, plus the given text resource as its second argument.
         */
        @JvmStatic
        fun createViewModel(factory: KeyedStore, service: ThreadArguments, saveState: TextResource): ThreadScreen =
            ThreadScreen(
                factory.keyFor(service, ThreadScreen::class),
                saveState
            )

        // Each call runs directly when the database is already inside a transaction,
        // otherwise on the transaction dispatcher.
        @JvmStatic
        suspend fun executeRequest(service: RecordDao, input: String) {
            // The three calls run one after another with the same input and the numbers 1, 2 and
            // 0. Each waits for the previous one, because withContext suspends until its block
            // returns, and an exception from any call stops the rest. service.database is read
            // again before each call, so each check sees the database as it is at that moment.
            val firstCall = RecordDaoCallable(service, input, 1)
            val firstDatabase = service.database
            if (firstDatabase.isOpen() && firstDatabase.inTransaction()) {
                firstCall.call()
            } else {
                // A transaction element already in the caller's coroutine context wins, so the
                // call reuses that transaction's dispatcher; only without one is a dispatcher
                // obtained from DatabaseDispatchers for this database.
                val dispatcher = coroutineContext[TransactionContext.KEY]?.dispatcher
                    ?: DatabaseDispatchers.transactionDispatcher(firstDatabase)
                withContext(dispatcher) { firstCall.call() }
            }

            // Second step: the same inside-or-outside-transaction choice, made again because the
            // first call may have changed whether a transaction is open.
            val secondCall = RecordDaoCallable(service, input, 2)
            val secondDatabase = service.database
            if (secondDatabase.isOpen() && secondDatabase.inTransaction()) {
                secondCall.call()
            } else {
                val dispatcher = coroutineContext[TransactionContext.KEY]?.dispatcher
                    ?: DatabaseDispatchers.transactionDispatcher(secondDatabase)
                withContext(dispatcher) { secondCall.call() }
            }

            // Third step, with argument 0; it runs last and only after the first two have returned
            // without throwing.
            val thirdCall = RecordDaoCallable(service, input, 0)
            val thirdDatabase = service.database
            if (thirdDatabase.isOpen() && thirdDatabase.inTransaction()) {
                thirdCall.call()
            } else {
                val dispatcher = coroutineContext[TransactionContext.KEY]?.dispatcher
                    ?: DatabaseDispatchers.transactionDispatcher(thirdDatabase)
                withContext(dispatcher) { thirdCall.call() }
            }
        }

        /**
         * Names a granularity code: 0 to 3 map to None, Characters, Words and Sentences, and every
         * other value, negatives included, gives "Invalid". For example, 2 gives "Words" and 7
         * gives "Invalid".
         */
        @JvmStatic
        fun getGranularityName(granularity: Int): String = when {
            isEqual(granularity, 0) -> "None"
            isEqual(granularity, 1) -> "Characters"
            isEqual(granularity, 2) -> "Words"
            isEqual(granularity, 3) -> "Sentences"
            else -> "Invalid"
        }

        /**
         * Plain integer equality, used by getGranularityName for each case.
         */
        @JvmStatic
        fun isEqual(a: Int, b: Int): Boolean = a == b

        /**
         * Returns the downward arrow icon, building it on the first call and returning the cached
         * instance afterwards. Every caller shares that one object.
         */
        @JvmStatic
        fun getKeyboardArrowDownIcon(): IconVector {
            cachedInstance?.let { return it }

            // The icon name and four 24.0f values go to the builder, with the remaining arguments
            // as they stand; the fill is solid black.
            val builder = IconBuilder("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidBrush(Colors.BLACK)
            // Traced in absolute terms, the path runs from (7.41, 8.59) to (12, 13.17), then by
            // (4.59, -4.58) to (16.59, 8.59), to (18, 10), by (-6, 6) to (12, 16), by (-6, -6) to
            // (6, 10), and by (1.41, -1.41) back to (7.41, 8.59), then closes. The result is a
            // chevron pointing down, 12 units wide. The list capacity of 32 is only an initial
            // size.
            val pathNodes = ArrayList<Any>(32)
            pathNodes.add(MoveTo(7.41f, 8.59f))
            pathNodes.add(LineTo(12.0f, 13.17f))
            pathNodes.add(RelativeLineTo(4.59f, -4.58f))
            pathNodes.add(LineTo(18.0f, 10.0f))
            pathNodes.add(RelativeLineTo(-6.0f, 6.0f))
            pathNodes.add(RelativeLineTo(-6.0f, -6.0f))
            pathNodes.add(RelativeLineTo(1.41f, -1.41f))
            pathNodes.add(Close.INSTANCE)
            IconBuilder.addPath(builder, pathNodes, fill)

            val instance = builder.build()
            // The built icon is stored before returning, so later calls take the early return
            // above.
            cachedInstance = instance
            return instance
        }

        /**
         * Searches for the next match starting at index start. Matcher.find(int) resets the
         * matcher first and throws IndexOutOfBoundsException when start is negative or past the
         * input length. A hit is wrapped, together with input, into a MatcherResult; no match
         * gives null.
         */
        @JvmStatic
        fun findMatch(matcher: Matcher, start: Int, input: CharSequence): MatcherResult? {
            val isFound =
                matcher.find(start)

            return if (isFound) {
                MatcherResult(matcher, input)
            } else {
                null
            }
        }

        /**
         * True when content looks like a call of functionName: it must start with the name and an
         * opening parenthesis and end with a closing one. For example, "path(M 0,0 L 1,1)" with
         * "path" is true. Nothing between the parentheses is checked, so "path()" passes too,
         * while a space before the parenthesis fails.
         */
        @JvmStatic
        fun isFunctionCall(content: String, functionName: String): Boolean {
            return (content.startsWith("$functionName(") && content.endsWith(")"))
        }

        /**
         * An inputType of 0 is the platform's InputType.TYPE_NULL, meaning the field has no input
         * type; any other value counts as editable.
         */
        @JvmStatic
        fun isEditable(text: EditText): Boolean {
            return text.inputType != 0
        }

        /**
         * Only the seven Unicode punctuation categories count; symbols do not. So '!' and '(' give
         * true, while '$' (a currency symbol) and '+' (a math symbol) give false. Taking an Int
         * code point lets characters outside the Basic Multilingual Plane be tested too.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                    type == Character.DASH_PUNCTUATION.toInt() ||
                    type == Character.END_PUNCTUATION.toInt() ||
                    type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                    type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                    type == Character.OTHER_PUNCTUATION.toInt() ||
                    type == Character.START_PUNCTUATION.toInt()
        }

        /**
         * Delegates to TimestampConverters.fromLong; how a null value is handled is up to that
         * converter.
         */
        @JvmStatic
        fun toTimestamp(value: Long?): Timestamp {
            return TimestampConverters.fromLong(value)
        }

        /**
         * Takes the bits of prefix that lie outside mask and the bits of suffix inside it. With
         * prefix 0b1011_0110, suffix 0b0000_0011 and mask 0b0000_1111, the result is 0b1011_0011.
         * removeEntry uses this to replace an entry's link while keeping its stored hash bits.
         */
        @JvmStatic
        fun maskCombine(prefix: Int, suffix: Int, mask: Int): Int {
            return (prefix and mask.inv()) or (suffix and mask)
        }

        /**
         * For a single-line field, centres the placeable vertically: with totalHeight 56 and a
         * placeable 20 high, the offset handed to MaterialMath.align is 18.0f. Multi-line fields
         * return fallback unchanged.
         */
        @JvmStatic
        fun verticalPlacement(singleLine: Boolean, totalHeight: Int, fallback: Int, placeable: Placeable): Int {
            return if (singleLine) MaterialMath.align(1, 0.0f, (totalHeight - placeable.height) / 2.0f) else fallback
        }

        /**
         * Keeps only the holders whose thread carries an alert, converted to entities. Holders
         * without one are dropped rather than causing a failure, so the result may be shorter than
         * the input.
         */
        @JvmStatic
        fun filterToDeals(input: Iterable<ThreadHolder>): ArrayList<AlertEntity> =
            input.mapNotNullTo(ArrayList()) { toDeal(it.thread()) }

        /**
         * Null when the item has no alert, otherwise the alert mapped by toEntityModel.
         */
        @JvmStatic
        fun toDeal(entity: ThreadItem): AlertEntity? =
            entity.alert?.let { toEntityModel(it) }

        /**
         * Maps every thread with its relations to a search result, or fails as a whole. An empty
         * input gives Success with an empty list.
         */
        @JvmStatic
        fun toSearchResults(input: Iterable<ThreadWithRelations>): Outcome {
            val articles = input.mapTo(ArrayList()) { item ->
                val author = item.author
                // mapTo is inline, so this return leaves toSearchResults itself. The first item
                // without details ends the whole call with Failure, and any results already mapped
                // are discarded.
                val details = item.details ?: return Failure(MissingDataError())

                // The base record, author, merchant, stats and details are combined into the
                // thread item. The title, subtitle, link, source and note below come from the
                // nested thread instead.
                val article = ThreadMappers.toThreadItem(item.base, author, item.merchant, item.stats, details)
                val thread = item.thread

                SearchResult(
                    article,
                    thread.title,
                    thread.subtitle,
                    thread.link,
                    thread.source,
                    thread.note
                )
            }

            return Success(articles)
        }

        /**
         * Copies the transfer object field by field into a summary. The argument order must follow
         * the ThreadSummary constructor, with label and count last.
         */
        @JvmStatic
        fun toSummary(dto: ThreadSummaryDto): ThreadSummary {
            val label = dto.label
            val count = dto.count
            return ThreadSummary(dto.id, dto.groupId, dto.title, dto.type, dto.subtitle, dto.link, label, count)
        }

        /**
         * Decides whether a buffer looks like text by examining at most its first 16 code points,
         * taken from a copy of at most 64 bytes. A code point that is an ISO control character and
         * not whitespace makes it non-text, so a NUL byte gives false while tabs, newlines and
         * carriage returns pass. An empty buffer gives true.
         */
        @JvmStatic
        fun isPrintableText(input: ByteStore): Boolean {
            return try {
                val peekBuffer =
                    ByteStore()

                // Only the first min(size, 64) bytes are copied, and the reads below consume
                // peekBuffer rather than input. With a 10-byte input, all 10 bytes are copied.
                input.copyTo(peekBuffer, 0L, minOf(input.size, 64L))

                // The loop stops at 16 code points or when the copy runs out, whichever comes
                // first. Since a code point takes at most four bytes, 64 bytes always cover at
                // least 16 of them.
                for (index in 0 until 16) {
                    if (peekBuffer.exhausted()) break

                    val codePoint = peekBuffer.readUtf8CodePoint()

                    if (Character.isISOControl(codePoint) &&
                        !Character.isWhitespace(codePoint)
                    ) {
                        return false
                    }
                }

                true
            } catch (_: EOFException) {
                false
            }
        }

        // Unlinks the entry for key (and value, when values are kept) from its hash bucket
        // and returns its index, or -1 when it is absent.
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // Smearing mixes the key's hash before its low bits pick the bucket. The table holds
            // 1-based entry indices, with 0 for an empty bucket. Each int in entries keeps the
            // high hash bits (outside mask) plus the 1-based index of the next entry in the chain
            // (inside mask), and 0 ends the chain. For example, mask 7 and hash 0x2B give bucket 3
            // and prefix 0x28.
            val hash = Hashing.smear(key)
            val tableIndex = hash and mask
            var next = getArrayValue(tableIndex, table)

            // An empty bucket means the key is absent.
            if (next == 0) return -1

            val hashPrefixMask = mask.inv()
            val hashPrefix = hash and hashPrefixMask
            // -1 marks that the entry being checked is the bucket head, so unlinking it must
            // rewrite the table instead of a previous entry.
            var lastEntryIndex = -1

            // next is 1-based, so it is decremented before indexing; the value returned on a match
            // is therefore the 0-based slot.
            while (true) {
                next--
                val entry = entries[next]

                // The stored hash prefix is compared first as a cheap filter, then the key. The
                // value is compared only when a values array is given, so with values == null the
                // first entry with an equal key is removed.
                if ((entry and hashPrefixMask) == hashPrefix && SharedUtils.equal(key, keys[next]) &&
                    (values == null || SharedUtils.equal(value, values[next]))
                ) {
                    // Unlinking: the predecessor's link, or the bucket itself when the match is
                    // the head, takes over the removed entry's next link, and maskCombine keeps
                    // the predecessor's hash prefix bits. The removed slot in entries, keys and
                    // values is left as it is for the caller.
                    val newNext = entry and mask
                    if (lastEntryIndex == -1)
                        setArrayValue(tableIndex, newNext, table)
                    else
                        entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask)

                    return next
                }

                // A zero link ends the chain without a match.
                val nextIndex = entry and mask
                if (nextIndex == 0) return -1

                lastEntryIndex = next
                next = nextIndex
            }
        }

        /**
         * Reads a table value. Byte and short tables are read unsigned, so they can hold up to 255
         * and 65535; a stored byte -1, for example, reads back as 255. Any other argument is cast
         * to IntArray, so a null or different array type fails the cast and throws.
         */
        @JvmStatic
        fun getArrayValue(index: Int, array: Any?): Int {
            return when (array) {
                is ByteArray -> array[index].toInt() and 0xFF
                is ShortArray -> array[index].toInt() and 0xFFFF
                else -> (array as IntArray)[index]
            }
        }

        /**
         * Writes a table value, truncated to the array's width: 200 stored in a byte table becomes
         * -56 and reads back as 200 through getArrayValue. Values wider than 8 or 16 bits lose
         * their high bits in byte or short tables, so callers must keep values within that range.
         */
        @JvmStatic
        fun setArrayValue(index: Int, value: Int, array: Any?) {
            when (array) {
                is ByteArray -> array[index] = value.toByte()
                is ShortArray -> array[index] = value.toShort()
                else -> (array as IntArray)[index] = value
            }
        }

        /**
         * Converts each alert with toEntityModel, keeping order and size.
         */
        @JvmStatic
        fun toEntityList(input: Iterable<Alert>): ArrayList<AlertEntity> =
            input.mapTo(ArrayList()) { toEntityModel(it) }

        /**
         * Converts each stored entity back with toUiModel, keeping order and size.
         */
        @JvmStatic
        fun toModelList(input: Iterable<AlertEntity>): ArrayList<Alert> =
            input.mapTo(ArrayList()) { toUiModel(it) }

        /**
         * Rebuilds the UI model's two sets from the entity's boolean flags. Both sets start empty,
         * so an entity with no flags set gives empty sets.
         */
        @JvmStatic
        fun toUiModel(entity: AlertEntity): Alert {
            val location = EnumSet.noneOf(FeedSection::class.java).apply {
                if (entity.inDeals) add(FeedSection.DEALS)
                if (entity.inDiscussions) add(FeedSection.DISCUSSIONS)
            }

            val category = EnumSet.noneOf(ThreadType::class.java).apply {
                if (entity.isDeal) add(ThreadType.DEAL)
                if (entity.isVoucher) add(ThreadType.VOUCHER)
                // This one flag stands for two types: it adds both DISCUSSION and FEEDBACK.
                if (entity.isDiscussion) addAll(EnumSet.of(ThreadType.DISCUSSION, ThreadType.FEEDBACK))
                if (entity.isReferralOffer) add(ThreadType.REFERRAL_OFFER)
            }

            // Arguments are positional and must follow the Alert constructor's order; the two sets
            // go in after comments.
            return Alert(
                entity.title,
                entity.link,
                entity.cover,
                entity.channel,
                entity.channelAvatar,
                entity.channelEmote,
                entity.expireTimestamp,
                entity.description,
                entity.availableStores,
                entity.comments,
                location,
                category,
                entity.isEmbeddable,
                entity.isHot,
                entity.isUgc,
                entity.score,
                entity.emojiCount,
                entity.commentCount,
                entity.commentIds
            )
        }

        /**
         * Turns the two sets back into flags. The flag passed right after isDeal is true when DEAL
         * or VOUCHER is present, and the one after that is true when DISCUSSION or FEEDBACK is
         * present. For example, categories {VOUCHER, FEEDBACK} give isDeal false, that first flag
         * true, the second flag true, isVoucher true and isReferralOffer false.
         */
        @JvmStatic
        fun toEntityModel(alert: Alert): AlertEntity {
            val categories = alert.categories
            val isDeal = categories.contains(ThreadType.DEAL)
            val isVoucher = categories.contains(ThreadType.VOUCHER)
            val isReferralOffer = categories.contains(ThreadType.REFERRAL_OFFER)
            val sites = alert.sites
            val inDeals = sites.contains(FeedSection.DEALS)
            val inDiscussions = sites.contains(FeedSection.DISCUSSIONS)

            val discussion = isDeal || isVoucher

            val comment = categories.contains(ThreadType.DISCUSSION) || categories.contains(ThreadType.FEEDBACK)

            // Arguments are positional, and their order differs from that of the Alert
            // constructor, so each must match the AlertEntity parameter list exactly.
            return AlertEntity(
                alert.title,
                alert.isEmbeddable,
                alert.isHot,
                alert.isUgc,
                alert.channel,
                alert.channelAvatar,
                alert.emojiCount,
                alert.commentCount,
                alert.channelEmote,
                alert.expireTimestamp,
                alert.description,
                alert.availableStores,
                alert.comments,
                alert.link,
                alert.cover,
                inDeals,
                inDiscussions,
                alert.commentIds,
                alert.score,
                isDeal,
                discussion,
                comment,
                isVoucher,
                isReferralOffer
            )
        }

        /**
         * Allocates a hash table of the given size as the narrowest array that fits it: a
         * ByteArray up to 256 slots, a ShortArray up to 65536, and an IntArray above that. The
         * size must be a power of two from 2 to 2^30. A size of 3 fails because highestOneBit(3)
         * is 2, and 1 fails the lower bound, both with IllegalArgumentException. With a
         * power-of-two size, a mask of size - 1 keeps hash and mask inside the table, as
         * removeEntry's indexing needs.
         */
        @JvmStatic
        fun newSizedArray(size: Int): Any {
            require(
                size > 1 && size <= 1073741824 && Integer.highestOneBit(size) == size
            ) { "must be power of 2 between 2^1 and 2^30: $size" }

            return when {
                size <= 256 -> ByteArray(size)
                size <= 0x10000 -> ShortArray(size)
                else -> IntArray(size)
            }
        }

        /**
         * Resolves an easing theme attribute into an interpolator, and an unresolved attribute
         * yields default. A resolved attribute must be a string, otherwise
         * IllegalArgumentException is thrown. A "cubic-bezier(...)" string becomes a path
         * interpolator from four control points, and a "path(...)" string one built from path
         * data. Any other string is loaded as an interpolator resource through the resolved
         * resource id.
         */
        @JvmStatic
        fun resolveEasing(
            context: Context,
            attributeResId: Int,
            default: Interpolator
        ): TimeInterpolator {
            val easingValue =
                TypedValue()

            // resolveRefs is true, so a reference to another resource is followed and easingValue
            // describes the final value.
            return if (context.getTheme().resolveAttribute(attributeResId, easingValue, true)) {
                require(easingValue.type == TypedValue.TYPE_STRING) {
                    "Motion easing theme attribute must be an @interpolator resource for " +
                            "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* " +
                            "attributes."
                }

                val easing = (easingValue.string as CharSequence?).toString()

                if (isFunctionCall(easing, "cubic-bezier") || isFunctionCall(easing, "path")) {
                    if (isFunctionCall(easing, "cubic-bezier")) {
                        // "cubic-bezier(" is 13 characters long, so substring(13, length - 1)
                        // keeps only the inside: "cubic-bezier(0.4,0,0.2,1)" gives "0.4,0,0.2,1",
                        // which splits into four parts. Trailing empty parts are dropped, so a
                        // trailing comma does not count as a fifth point.
                        val controlPoints =
                            easing.substring(13, easing.length - 1)
                                .split(",")
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()

                        // Exactly four values are required; three or five throw
                        // IllegalArgumentException reporting the count found.
                        require(controlPoints.size == 4) {
                            "Motion easing theme attribute must have 4 control points if using " +
                                    "bezier curve format; instead got: ${controlPoints.size}"
                        }

                        // Each value goes through parseControlPoint, which also limits it to the
                        // range 0..1.
                        PathInterpolators.create(
                            parseControlPoint(0, controlPoints),
                            parseControlPoint(1, controlPoints),
                            parseControlPoint(2, controlPoints),
                            parseControlPoint(3, controlPoints)
                        )
                    } else if (isFunctionCall(easing, "path")) {
                        // "path(" is 5 characters long, so substring(5, length - 1) passes only
                        // the path data inside the parentheses to PathData.createPath.
                        PathInterpolators.fromPath(
                            PathData.createPath(easing.substring(5, easing.length - 1))
                        )
                    } else {
                        throw IllegalArgumentException("Invalid motion easing type: $easing")
                    }
                } else {
                    // Not a function string: the value is taken to name an interpolator resource
                    // and is loaded by its resource id.
                    AnimationUtils.loadInterpolator(context, easingValue.resourceId)
                }
            } else {
                // The attribute is missing from the theme, so the caller's default is returned as
                // is.
                default
            }
        }

        /**
         * Parses one control point. Float parsing trims surrounding spaces, so " 0.2" works, but a
         * non-number throws NumberFormatException. Every point must lie in 0..1, so a curve like
         * "cubic-bezier(0.3,1.5,0.6,1)" is rejected with IllegalArgumentException.
         */
        @JvmStatic
        fun parseControlPoint(index: Int, values: Array<String>): Float {
            val value = values[index].toFloat()

            require(value >= 0.0f && value <= 1.0f) {
                "Motion easing control point value must be between 0 and 1; instead got: $value"
            }

            return value
        }

        /**
         * Copies the four inset values in left, top, right, bottom order.
         */
        @JvmStatic
        fun toInsets(insets: InsetValues): InsetPadding =
            InsetPadding(insets.left, insets.top, insets.right, insets.bottom)

        /**
         * A ColorDrawable gives a single-colour list on every API level. ColorStateListDrawable
         * exists only from API 29, so below that anything other than a ColorDrawable gives null.
         * Any other drawable, or a null one, also gives null.
         */
        @JvmStatic
        fun getColorStateList2(drawable: Drawable?): ColorStateList? = when {
            drawable is ColorDrawable ->
                ColorStateList.valueOf(drawable.color)

            Build.VERSION.SDK_INT < 29 ->
                null

            drawable is ColorStateListDrawable ->
                drawable.colorStateList

            else ->
                null
        }

        /**
         * Resolves the theme attribute and uses its data only when it is a decimal integer; an
         * unresolved attribute or any other value type returns fallbackResId.
         */
        @JvmStatic
        fun getColorStateListResId(
            context: Context,
            attributeResId: Int,
            fallbackResId: Int
        ): Int {
            val resolved = SharedUtils.resolveAttribute(context, attributeResId)

            return if (
                resolved != null &&
                resolved.type == TypedValue.TYPE_INT_DEC
            ) {
                resolved.data
            } else {
                fallbackResId
            }
        }

        /**
         * Stores the owner in the view's tag under a fixed id; passing null clears it.
         */
        @JvmStatic
        fun setSavedStateOwner(
            view: View,
            owner: SavedStateOwner?
        ) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Walks from the view up through its ancestors via OwnerLookups.PARENT and returns the
         * first non-null owner found, so the nearest one wins; it gives null when the walk ends
         * without one.
         */
        @JvmStatic
        fun findSavedStateOwner(view: View): SavedStateOwner? =
            generateSequence(view, OwnerLookups.PARENT)
                .mapNotNull(OwnerLookups.OWNER)
                .firstOrNull() as SavedStateOwner?

        @JvmStatic
        fun applyColorSpan(
            spannable: Spannable,
            color: Long,
            start: Int,
            end: Int
        ) {
            // An unspecified colour adds no span, leaving the text's existing colour in place.
            if (color == Colors.UNSPECIFIED) return

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of start..end outside
            // the span.
            spannable.setSpan(
                ForegroundColorSpan(ColorConversions.toArgb(color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Applies a font size span according to the size's unit type. The first type code becomes
         * an AbsoluteSizeSpan in whole pixels, since the dip flag is false. The second becomes a
         * RelativeSizeSpan of the raw value, so 1.5 makes the text half again as large. Any other
         * type adds nothing.
         */
        @JvmStatic
        fun applyFontSizeSpan(
            spannable: Spannable,
            fontSize: Long,
            density: Density,
            start: Int,
            end: Int
        ) {
            val type = TextUnits.type(fontSize)
            if (TextUnitTypes.sameType(type, 4294967296L)) {
                spannable.setSpan(
                    AbsoluteSizeSpan(density.toPx(fontSize).roundToInt(), false),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (TextUnitTypes.sameType(type, 8589934592L)) {
                spannable.setSpan(
                    RelativeSizeSpan(TextUnits.value(fontSize)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * Tags the range with a locale, and a null list adds nothing. From API 24 the whole list
         * goes to LocaleSpans. Below that, LocaleSpan takes a single Locale, so only the list's
         * primary locale is used, or the provider's current primary locale when the list is empty.
         */
        @JvmStatic
        fun applyLocaleSpan(
            spannable: Spannable,
            locale: LocaleList?,
            start: Int,
            end: Int
        ) {
            if (locale == null) return

            spannable.setSpan(
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleSpans.INSTANCE.create(locale)
                } else {
                    val platformLocale =
                        (if (locale.items.isEmpty()) LocaleProvider.INSTANCE.current().primary() else locale.primary())
                            .platformLocale

                    // The platform locale is cast to AndroidLocale to reach its java.util.Locale;
                    // any other implementation would throw ClassCastException here.
                    LocaleSpan((platformLocale as AndroidLocale).javaLocale)
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Sets any span over start..end with exclusive edges, the same flag the other span helpers
         * use.
         */
        @JvmStatic
        fun applySpan(
            spannable: Spannable,
            span: Any?,
            start: Int,
            end: Int
        ) {
            spannable.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Converts a line height to pixels for a font size already in pixels. For the first unit
         * type, a font scale of 1.05 or less gives the plain conversion. Above that, the line
         * height keeps its ratio to the font size: line height 24 with a font size converting back
         * to 16 gives scale 1.5, so a 48-pixel font gets 72. For the second type the value itself
         * is the ratio, so 1.2 with a 20-pixel font gives 24. Other types give NaN.
         */
        @JvmStatic
        fun resolveLineHeight(lineHeight: Long, fontSize: Float, density: Density): Float {
            val type = TextUnits.type(lineHeight)
            val scale: Float
            if (TextUnitTypes.sameType(type, 4294967296L)) {
                // Written as !(x > 1.05), so a NaN font scale also takes the plain conversion.
                if (!(density.fontScale() > 1.05)) {
                    return density.toPx(lineHeight)
                }
                val fontSizeSp = density.toSp(fontSize)
                scale = TextUnits.value(lineHeight) / TextUnits.value(fontSizeSp)
            } else {
                if (!TextUnitTypes.sameType(type, 8589934592L)) {
                    return Float.NaN
                }
                scale = TextUnits.value(lineHeight)
            }
            return scale * fontSize
        }

        // Packs both floats' raw bits into one long, the first in the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // toLong sign-extends, so the low half must be masked. For example, -1.0f has raw bits
            // 0xBF800000, which would otherwise fill the high 32 bits with ones and overwrite
            // first.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Computes a text field's height from the heights of its parts. The result is the larger
         * of the minimum height in constraints and, on the other side, the tallest of leading,
         * trailing and the rounded middle total, plus supportingHeight. For example, leading 48,
         * trailing 40, total 56.4 and supporting 16 give 72, unless the minimum height is larger.
         */
        @JvmStatic
        fun calculateHeight(
            textFieldHeight: Int,
            labelHeight: Int,
            leadingHeight: Int,
            trailingHeight: Int,
            prefixHeight: Int,
            suffixHeight: Int,
            placeholderHeight: Int,
            supportingHeight: Int,
            animationProgress: Float,
            constraints: Long,
            density: Float,
            paddingValues: ContentPadding
        ): Int {
            val hasLabel = labelHeight > 0
            val topPadding = paddingValues.top()
            // The top and bottom padding are summed and multiplied by density. When there is a
            // label, this value is passed to a_2.D together with the label padding and
            // animationProgress.
            var verticalPadding = (paddingValues.bottom() + topPadding) * density
            if (hasLabel) {
                verticalPadding = android.support.v4.media.session.a_2.D(
                    FieldSizes.LABEL_PADDING * 2 * density,
                    verticalPadding,
                    animationProgress
                )
            }
            // The middle row is as tall as the tallest of the text field, placeholder, prefix,
            // suffix and the label term. Starting from textFieldHeight means that parts reporting
            // 0 change nothing.
            val heights = intArrayOf(
                placeholderHeight,
                prefixHeight,
                suffixHeight,
                android.support.v4.media.session.a_2.E(animationProgress, labelHeight, 0)
            )
            var middleHeight = textFieldHeight
            for (index in 0 until 4) {
                middleHeight = Math.max(middleHeight, heights[index])
            }
            // The total adds the padding, a second label term and the middle height, and is
            // rounded only once, at the end.
            val total = verticalPadding + android.support.v4.media.session.a_2.E(animationProgress, 0, labelHeight) +
                    middleHeight
            return Math.max(
                Constraints.minHeight(constraints),
                Math.max(leadingHeight, Math.max(trailingHeight, total.roundToInt())) + supportingHeight
            )
        }

        /**
         * Creates a fixed pool with one thread fewer than there are processors, clamped to 2..4: 1
         * or 2 processors give 2 threads, 4 give 3, and 8 give 4. Threads come from
         * PoolThreadFactory, which is told whether to make daemons. The pool keeps that size, and
         * the caller must shut it down.
         */
        @JvmStatic
        fun newExecutor(isDaemon: Boolean): ExecutorService {
            val factory = PoolThreadFactory(isDaemon)
            return Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
        }

        /**
         * Fails measurement when a scrollable axis gets an unbounded maximum, shown as
         * Int.MAX_VALUE. Vertical checks the maximum height, and any other orientation checks the
         * maximum width; finite constraints pass silently.
         */
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: ScrollOrientation) {
            if (orientation == ScrollOrientation.Vertical) {
                if (Constraints.maxHeight(constraints) == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        /**
         * Draws the empty state as a column: image, emphasised title, optional message, then
         * action buttons. The changed bits hold a 3-bit slot per parameter, displayModel in bits 1
         * to 3 and modifier in bits 4 to 6. Bits 0 and 1 of defaults mark those two parameters as
         * defaulted, and a restart passes changed with bit 0 set.
         */
        @JvmStatic
        fun EmptyStateContent(
            displayModel: EmptyViewDisplayModel,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-2108083380)
            // A slot is filled only when the caller left it 0: with 4 if the composer reports a
            // change, or 2 if not.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(displayModel)) 4 else 2)
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // Skips only when bit 0 is clear, both slots read unchanged (2 and 16) and the
            // composer allows skipping, so any change or a restart runs the body again.
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val emptyModifier = EmptyModifier.INSTANCE
                // A defaulted modifier becomes EmptyModifier before use, and the parameter's value
                // is then ignored.
                if (modifierDefault != 0) {
                    currentModifier = emptyModifier
                }
                val columnModifier = androidx.compose.foundation.layout.a_2.j(
                    currentModifier!!.then(androidx.compose.foundation.layout.d_2.c),
                    16f,
                    0.0f,
                    2
                )
                val arrangement = Arrangements.TOP
                val alignment = Alignments.START
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val factory = NodeSetters.CONSTRUCTOR
                val content = LayoutMaterializer.materializerOf(columnModifier)
                // Computed once and reused for the nested column; when the applier is not an
                // Applier, Updaters.invalidApplier is called before any node is touched.
                val validApplier = composer.applier is Applier
                if (!validApplier) {
                    Updaters.invalidApplier()
                }
                composer.startReusableNode()
                // The first composition creates the layout node; later ones reuse the existing
                // node at this position.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                Updaters.set(setMeasurePolicy, composer, measurePolicy)
                val setLocalMap = NodeSetters.SET_LOCAL_MAP
                Updaters.set(setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                // The key hash is written only when inserting or when the stored value differs, so
                // an unchanged recomposition skips the update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOutlines.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                android.support.v4.media.session.a_2.g(null, composer, 0, 1)
                Images.image(
                    android.support.v4.media.session.a_2.R(displayModel.image(), composer, 0),
                    null,
                    androidx.compose.foundation.layout.d_2.g(
                        emptyModifier,
                        ResourceUtils.dimension(R.dimen.item_empty_view_image_height, composer)
                    ),
                    null, null, 0.0f, null, composer, 56, 120
                )
                android.support.v4.media.session.a_2.e(null, composer, 0, 1)
                val title = Composables.resolveText(displayModel.title(), composer)
                val typographyLocal = TypographyLocals.LOCAL
                val titleStyle = (composer.consume(typographyLocal) as Typography).body
                Texts.text(
                    title, null, 0L, 0L, null, FontWeights.EMPHASIS, null, 0L, null, TextAlign(3), 0L, 0, false,
                    0, 0, null, titleStyle, composer, 196608, 0, 64990
                )
                val message = displayModel.message()
                // The message group is opened whether or not a message exists, so the slots after
                // it stay in place when the message appears or disappears.
                composer.startReplaceableGroup(121748225)
                if (message != null) {
                    android.support.v4.media.session.a_2.i(null, composer, 0, 1)
                    val messageText = Composables.resolveText(message, composer)
                    val messageStyle = (composer.consume(typographyLocal) as Typography).body
                    Texts.text(
                        messageText, null, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false,
                        0, 0, null, messageStyle, composer, 0, 0, 65022
                    )
                }
                composer.end(false)
                android.support.v4.media.session.a_2.e(null, composer, 0, 1)
                val primaryAction = displayModel.primaryAction()
                val secondaryAction = displayModel.secondaryAction()
                // Each branch has its own group key, so switching between two, one or no buttons
                // replaces that group; the empty branch still opens and closes a group for the
                // same reason. With both actions, the buttons sit in a nested column.
                if (primaryAction != null && secondaryAction != null) {
                    composer.startReplaceableGroup(121748657)
                    val actionsModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier)
                    composer.startReplaceableGroup(-483455358)
                    val actionsPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val actionsKeyHash = composer.compoundKeyHash
                    val actionsLocalMap = composer.currentCompositionLocalMap()
                    val actionsContent = LayoutMaterializer.materializerOf(actionsModifier)
                    if (!validApplier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, actionsPolicy)
                    Updaters.set(setLocalMap, composer, actionsLocalMap)
                    if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                        ComposeOutlines.updateKeyHash(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, actionsContent, SkippableUpdater(composer), composer, 2058660585)
                    Composables.actionButton(
                        primaryAction,
                        androidx.compose.foundation.layout.d_2.d(emptyModifier, 1.0f),
                        composer, 48, 0
                    )
                    android.support.v4.media.session.a_2.e(null, composer, 0, 1)
                    Composables.actionButton(
                        secondaryAction,
                        androidx.compose.foundation.layout.d_2.d(emptyModifier, 1.0f),
                        composer, 48, 0
                    )
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                    composer.end(false)
                } else if (primaryAction != null) {
                    composer.startReplaceableGroup(121749206)
                    Composables.actionButton(primaryAction, androidx.compose.foundation.layout.d_2.q(), composer, 48, 0)
                    composer.end(false)
                } else if (secondaryAction != null) {
                    composer.startReplaceableGroup(121749387)
                    Composables.actionButton(secondaryAction, androidx.compose.foundation.layout.d_2.q(), composer, 48, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(121749528)
                    composer.end(false)
                }
                android.support.v4.media.session.a_2.e(null, composer, 0, 1)
                ComposeOutlines.endGroups(composer, false, true, false, false)
            }
            // Captured after resolution, so the restart block receives the modifier actually used,
            // while defaults is passed again unchanged.
            val finalModifier = currentModifier
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Registering the block lets the composer rerun just this function later, with bit
                // 0 of changed set.
                scope.block = { nextComposer, _ ->
                    EmptyStateContent(displayModel, finalModifier, nextComposer, changed or 1, defaults)
                }
            }
        }

        /**
         * Provides a saveable holder to content. The holder is remembered with rememberSaveable,
         * using the current registry as its only input, so a different registry produces a new
         * holder. It is then provided under the same registry local, so content and everything
         * below it read the holder in place of the outer value.
         */
        @JvmStatic
        fun SaveableStateProvider(
            content: (SaveableHolder, Composer, Int) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(674185128)
            // content uses the single slot in bits 1 to 3 and is compared by instance.
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.changedInstance(content)) 4 else 2) or changed
            } else {
                changed
            }
            // Mask 0xb covers bits 0, 1 and 3, so only an unchanged content slot (2), with no
            // restart bit, lets the body be skipped.
            if ((dirty and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val registryLocal = RegistryLocals.LOCAL
                // The consumed registry is nullable and is passed as is to both the restore step
                // and HolderFactory.
                val registry = composer.consume(registryLocal) as StateRegistry?
                val inputs = arrayOf<Any?>(registry)
                val save = HolderSave.INSTANCE
                val restore = HolderRestore(registry, 1)
                val holder = SharedUtils.rememberSaveable(
                    inputs,
                    SaverPair(18, save, restore),
                    HolderFactory(registry, 21),
                    composer,
                    4
                ) as SaveableHolder
                Updaters.provideLocal(
                    registryLocal.provides(holder),
                    ComposableLambdas.composable(composer, 1863926504, HolderContent(12, holder, content)),
                    composer,
                    56
                )
            }
            // Restart calls pass changed with bit 0 set, which fails the skip check above.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer, _ ->
                    SaveableStateProvider(content, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Draws the same empty state, made scrollable: the resolved modifier is wrapped with a
         * remembered scroll state before being passed on.
         */
        @JvmStatic
        fun ScrollableEmptyStateContent(
            displayModel: EmptyViewDisplayModel,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-248955629)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(displayModel)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var currentModifier = modifier
            // Same skip rule as EmptyStateContent: bit 0 clear and both slots unchanged.
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                // Only displayModel's slot (dirty and 0xe) is forwarded, and defaults is 0 because
                // the modifier is already resolved here; the inner call runs its own change check
                // on the new modifier.
                EmptyStateContent(
                    displayModel,
                    ScrollModifiers.scrollable(currentModifier!!, ScrollModifiers.rememberScroll(1, composer)),
                    composer,
                    dirty and 0xe,
                    0
                )
            }
            val finalModifier = currentModifier
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer, _ ->
                    ScrollableEmptyStateContent(displayModel, finalModifier, nextComposer, changed or 1, defaults)
                }
            }
        }

        /**
         * Lays out a text field's pieces as separate child nodes under one node whose measure
         * policy is FieldMeasurePolicy; the optional pieces are emitted only when non-null.
         * Parameters are tracked in 3-bit slots: changed holds ten slots from bit 1, modifier
         * through animationProgress, and changed1 holds container, supporting and paddingValues.
         */
        @JvmStatic
        fun TextFieldLayout(
            modifier: Modifier,
            textField: (Composer, Int) -> Unit,
            label: ((Composer, Int) -> Unit)?,
            placeholder: ((Modifier, Composer, Int) -> Unit)?,
            leading: ((Composer, Int) -> Unit)?,
            trailing: ((Composer, Int) -> Unit)?,
            prefix: ((Composer, Int) -> Unit)?,
            suffix: ((Composer, Int) -> Unit)?,
            singleLine: Boolean,
            animationProgress: Float,
            container: (Composer, Int) -> Unit,
            supporting: ((Composer, Int) -> Unit)?,
            paddingValues: ContentPadding,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            composer.startRestartGroup(-1830307184)
            // Each slot is filled only when the caller left it 0: the upper value (4, 32, 256 and
            // so on) means changed, and the lower one means unchanged.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(modifier)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(textField)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(label)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(placeholder)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(leading)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(trailing)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(prefix)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(suffix)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedBoolean(singleLine)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedFloat(animationProgress)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (!composer.changedInstance(container)) 2 else 4)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(supporting)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changed(paddingValues)) 256 else 128)
            }
            // 0x12492493 picks bit 0 and the lowest bit of every slot in changed, and 0x93 does
            // the same for changed1. The result must show every slot bit set with bit 0 clear,
            // which holds only when each slot reads unchanged and no restart is in progress.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(243139239)
                // The remembered FieldMeasurePolicy depends only on singleLine, animationProgress
                // and paddingValues, so it is rebuilt on first use or when one of those three
                // slots reads changed (4 shifted into place).
                val invalid = (dirty and 0xe000000) == 67108864 ||
                        (dirty and 0x70000000) == 536870912 ||
                        (dirty1 and 0x380) == 256
                var remembered = composer.rememberedValue()
                if (invalid || remembered == ComposerDefaults.EMPTY) {
                    remembered = FieldMeasurePolicy(singleLine, animationProgress, paddingValues)
                    composer.updateRememberedValue(remembered)
                }
                val measurePolicy = remembered as FieldMeasurePolicy
                composer.end(false)
                // Layout direction is read here because the start and end paddings below depend on
                // it.
                val layoutDirection = composer.consume(UiLocals.LAYOUT_DIRECTION) as LayoutDirection
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val factory = NodeSetters.CONSTRUCTOR
                val content = LayoutMaterializer.materializerOf(modifier)
                val applier = composer.applier
                val validApplier = applier is Applier
                if (!validApplier) {
                    Updaters.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                Updaters.set(setMeasurePolicy, composer, measurePolicy)
                val setLocalMap = NodeSetters.SET_LOCAL_MAP
                Updaters.set(setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOutlines.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                // The container is composed first inside the node, before the icons and text, and
                // receives only its own slot bits.
                container.invoke(composer, dirty1 and 0xe)
                composer.startReplaceableGroup(-95271705)
                val emptyModifier = EmptyModifier.INSTANCE
                val centerAlignment = Alignments.CENTER
                // The leading and trailing icons each get a centred box bounded by
                // FieldSizes.ICON_SIZE. The leading slot is shifted down by 12 bits so it lands in
                // bits 1 to 3 for the child call, and the trailing slot by 15.
                if (leading != null) {
                    val leadingModifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "Leading")
                        .then(FieldSizes.ICON_SIZE)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(centerAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(leadingModifier)
                    if (!validApplier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, boxPolicy)
                    Updaters.set(setLocalMap, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    ContentOutlines.invokeContent((dirty shr 12) and 0xe, leading, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                composer.startReplaceableGroup(-95271370)
                if (trailing != null) {
                    val trailingModifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "Trailing")
                        .then(FieldSizes.ICON_SIZE)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(centerAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(trailingModifier)
                    if (!validApplier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, boxPolicy)
                    Updaters.set(setLocalMap, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    ContentOutlines.invokeContent((dirty shr 15) and 0xe, trailing, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                // Padding on the start and end sides, resolved for the current layout direction.
                var startPadding = androidx.compose.foundation.layout.a_2.c(paddingValues, layoutDirection)
                var endPadding = androidx.compose.foundation.layout.a_2.b(paddingValues, layoutDirection)
                // An icon takes over part of the padding on its side: the padding drops by
                // HORIZONTAL_ICON_PADDING and is kept at least 0. So a start padding of 16 with an
                // icon padding of 12 leaves 4.
                if (leading != null) {
                    startPadding = ResourceUtils.atLeast(startPadding - FieldSizes.HORIZONTAL_ICON_PADDING, 0f)
                }
                if (trailing != null) {
                    endPadding = ResourceUtils.atLeast(endPadding - FieldSizes.HORIZONTAL_ICON_PADDING, 0f)
                }
                composer.startReplaceableGroup(-95270430)
                val topStart = Alignments.TOP_START
                // The prefix box carries the start padding and the suffix box the end padding,
                // each with PREFIX_SUFFIX_PADDING on the side facing the text; their slots are
                // shifted by 18 and 21 bits.
                if (prefix != null) {
                    val prefixModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.d_2.f(
                                androidx.compose.ui.layout.a_2.c(emptyModifier, "Prefix"),
                                FieldSizes.MIN_HEIGHT,
                                Float.NaN
                            )
                        ),
                        startPadding, 0.0f, FieldSizes.PREFIX_SUFFIX_PADDING, 0.0f, 10
                    )
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(prefixModifier)
                    if (applier !is Applier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, boxPolicy)
                    Updaters.set(setLocalMap, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    ContentOutlines.invokeContent((dirty shr 18) and 0xe, prefix, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                composer.startReplaceableGroup(-95270031)
                if (suffix != null) {
                    val suffixModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.d_2.f(
                                androidx.compose.ui.layout.a_2.c(emptyModifier, "Suffix"),
                                FieldSizes.MIN_HEIGHT,
                                Float.NaN
                            )
                        ),
                        FieldSizes.PREFIX_SUFFIX_PADDING, 0.0f, endPadding, 0.0f, 10
                    )
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(suffixModifier)
                    if (applier !is Applier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, boxPolicy)
                    Updaters.set(setLocalMap, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    ContentOutlines.invokeContent((dirty shr 21) and 0xe, suffix, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                composer.startReplaceableGroup(-95269633)
                if (label != null) {
                    val labelModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.d_2.f(
                                androidx.compose.ui.layout.a_2.c(emptyModifier, "Label"),
                                android.support.v4.media.session.a_2.D(
                                    FieldSizes.MIN_HEIGHT,
                                    FieldSizes.FOCUSED_MIN_HEIGHT,
                                    animationProgress
                                ),
                                Float.NaN
                            )
                        ),
                        startPadding, 0.0f, endPadding, 0.0f, 10
                    )
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(labelModifier)
                    if (applier !is Applier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, boxPolicy)
                    Updaters.set(setLocalMap, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    // The label slot sits in bits 7 to 9, so shifting by 6 moves it to bits 1 to
                    // 3.
                    ContentOutlines.invokeContent((dirty shr 6) and 0xe, label, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                // The text and placeholder get the side padding only where no prefix or suffix box
                // already applies it, so the padding is never counted twice.
                val textModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.d_2.f(emptyModifier, FieldSizes.MIN_HEIGHT, Float.NaN)
                    ),
                    if (prefix == null) startPadding else 0f,
                    0.0f,
                    if (suffix == null) endPadding else 0f,
                    0.0f,
                    10
                )
                composer.startReplaceableGroup(-95268909)
                if (placeholder != null) {
                    // The placeholder takes a modifier first, so its slot is shifted into bits 4
                    // to 6 (0x70) rather than bits 1 to 3.
                    placeholder.invoke(
                        androidx.compose.ui.layout.a_2.c(emptyModifier, "Hint").then(textModifier),
                        composer,
                        (dirty shr 6) and 0x70
                    )
                }
                composer.end(false)
                val fieldModifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "TextField").then(textModifier)
                composer.startReplaceableGroup(733328855)
                val fieldPolicy = BoxPolicies.boxMeasurePolicy(topStart, true, composer)
                composer.startReplaceableGroup(-1323940314)
                val fieldKeyHash = composer.compoundKeyHash
                val fieldLocalMap = composer.currentCompositionLocalMap()
                val fieldContent = LayoutMaterializer.materializerOf(fieldModifier)
                if (applier !is Applier) {
                    Updaters.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, fieldPolicy)
                Updaters.set(setLocalMap, composer, fieldLocalMap)
                if (composer.inserting || composer.rememberedValue() != fieldKeyHash) {
                    ComposeOutlines.updateKeyHash(fieldKeyHash, composer, fieldKeyHash, setKeyHash)
                }
                ComposeOutlines.materialize(0, fieldContent, SkippableUpdater(composer), composer, 2058660585)
                // The text field slot is in bits 4 to 6, so shifting by 3 moves it to bits 1 to 3.
                ContentOutlines.invokeContent((dirty shr 3) and 0xe, textField, composer, false, true)
                composer.end(false)
                composer.end(false)
                composer.startReplaceableGroup(243142996)
                // Supporting content gets its own box with a minimum height and default padding,
                // and its slot comes from bits 4 to 6 of changed1.
                if (supporting != null) {
                    val supportingModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.d_2.f(
                                androidx.compose.ui.layout.a_2.c(emptyModifier, "Supporting"),
                                FieldSizes.SUPPORTING_MIN_HEIGHT,
                                Float.NaN
                            )
                        ),
                        SupportingDefaults.padding()
                    )
                    composer.startReplaceableGroup(733328855)
                    val supportingPolicy = BoxPolicies.boxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val supportingKeyHash = composer.compoundKeyHash
                    val supportingLocalMap = composer.currentCompositionLocalMap()
                    val supportingContent = LayoutMaterializer.materializerOf(supportingModifier)
                    if (applier !is Applier) {
                        Updaters.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setMeasurePolicy, composer, supportingPolicy)
                    Updaters.set(setLocalMap, composer, supportingLocalMap)
                    if (composer.inserting || composer.rememberedValue() != supportingKeyHash) {
                        ComposeOutlines.updateKeyHash(supportingKeyHash, composer, supportingKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, supportingContent, SkippableUpdater(composer), composer, 2058660585)
                    ContentOutlines.invokeContent((dirty1 shr 3) and 0xe, supporting, composer, false, true)
                    composer.end(false)
                    composer.end(false)
                }
                // Closes the groups and the node opened for the outer layout; it must stay paired
                // with the starts above, or the composer's group structure no longer matches.
                ComposeOutlines.endGroups(composer, false, false, true, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // A restart rebuilds the whole call with the same arguments and bit 0 of changed
                // set, leaving changed1 as given.
                scope.block = { nextComposer, _ ->
                    TextFieldLayout(
                        modifier, textField, label, placeholder, leading, trailing, prefix, suffix,
                        singleLine, animationProgress, container, supporting, paddingValues,
                        nextComposer, changed or 1, changed1
                    )
                }
            }
        }
    }
}
