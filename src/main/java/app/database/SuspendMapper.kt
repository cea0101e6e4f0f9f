/*
 * Converts each value arriving from an upstream flow into the form a downstream collector expects,
 * then forwards it to the wrapped delegate. The conversion is picked once, by the caseId given at
 * construction, and is the same for every emission. Each case casts the incoming Any? to the type
 * it expects, so a value of the wrong type throws ClassCastException. Most cases wrap the result
 * in Success, turn missing data into Failure, pass non-success outcomes through unchanged, or drop
 * a value by returning without emitting. Case 6 instead forwards a whole inner flow, and a few
 * conversions live in private helpers.
 */
package app.database

import app.preferences.entity.UserActivityCounter
import androidx.compose.ui.geometry.Size
import app.model.AuthState
import coil.size.Dimension
import coil.size.Size as CoilSize
import app.model.outcome.CommentStatus
import app.comment2.PinnedItem
import app.converters.toExplorationDefinition
import app.feed.model.StringSortValue
import app.paging2.toLoadable
import app.model2.CommentFull
import app.model2.CommentFullFromPinnedCommentLists
import app.comment2.Regular
import app.comment2.RegularComment
import app.threaddetail.PlaceholderItem
import app.entity.TierLevelInfoEntity
import app.state.DefaultError
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.logging.LogCategory
import app.mapper.toThread
import usecase.toComment
import app.bririnia.ShowBririnia
import notifications.lorlaza.OnboardingStep
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Outcome
import app.paging2.Success
import app.model2.ExplorationDefinitionEntityAndChildren
import app.model2.ThreadFromCriteriaPinnedThread
import app.model2.ThreadSuggestionEntityAndChildren
import app.converters.toInformationButtonDestination
import app.paging2.valueOrNull
import app.threads.list.InformationButtonDestination
import app.threads.list.MultiLineDisplayInformation
import app.threads.list.ThreadDisplayInformation
import app.threads.list.ThreadSuggestion
import app.threaddetail2.Logger
import app.threads.list.OcularOnClickEvent
import app.sponsored2.PinnedThread
import app.db.types.TierLevelInfo

/**
 * caseId selects one branch of the when in emit; values 0 to 28 have their own branch, and any
 * other number falls to the deleted-comment status mapping at the end.
 */
class SuspendMapper(val delegate: FlowCollector<Any?>, val caseId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val it = value as List<*>
                delegate.emit(it.toLoadable())
                return
            }

            1 -> {
                val it = value as List<ThreadFromCriteriaPinnedThread>
                // The return inside map leaves emit itself, so one pinned thread without a user
                // makes the whole emission a single Failure, and no partial Success list is sent.
                val list =
                    it.map { item ->
                        val author = item.user
                        if (author == null) {
                            delegate.emit(Failure(DefaultError()))
                            return
                        }
                        val pinned = item.criteria
                        PinnedThread(
                            toThread(item.thread, author, item.merchant, item.voucherLabel),
                            pinned.displayDateInMilliseconds,
                            pinned.threadUtm,
                            pinned.trackingPixelUrl,
                            pinned.position,
                            pinned.title
                        )
                    }
                delegate.emit(Success(list))
                return
            }

            2 -> {
                // A missing exploration entity is reported as Success(null), not as a Failure.
                val loadingPriceComparison = value as ExplorationDefinitionEntityAndChildren?
                delegate.emit(
                    loadingPriceComparison?.let { Success(it.toExplorationDefinition()) } ?: Success(null)
                )
                return
            }

            3 -> {
                val it = value as List<ThreadSuggestionEntityAndChildren>
                val list: MutableList<ThreadSuggestion> = mutableListOf()
                // Suggestions convert in order, and the first Failure ends emit. For example, with
                // three suggestions where the second fails, the delegate gets one Failure and the
                // first converted item is discarded.
                it.forEach { threadSuggestion: ThreadSuggestionEntityAndChildren ->
                    val result: Outcome = threadSuggestion.toThreadSuggestion()
                    when (result) {
                        is Success -> list.add(result.value as ThreadSuggestion)
                        is Failure -> {
                            delegate.emit(Failure(result.value))
                            return
                        }
                    }
                }
                delegate.emit(Success(list))
                return
            }

            4 -> {
                val it = value as List<TierLevelInfoEntity>
                // Copies each entity field by field into TierLevelInfo. This always yields
                // Success, and an empty list gives Success of an empty list.
                delegate.emit(it.map { tierLevelInfoEntity ->
                    TierLevelInfo(
                        tierLevelInfoEntity.tierLevel, tierLevelInfoEntity.name, tierLevelInfoEntity.shortName,
                        tierLevelInfoEntity.threshold
                    )
                }.let {
                    Success(it)
                })
                return
            }

            5 -> {
                // The cast of a Success value to List throws if it holds anything else. Every
                // other combination passes through unchanged, including an empty list in a state
                // other than LOADING.
                val value = value as Loadable
                val data = value.data
                // An empty list that is still loading is not passed on
                if (data is Success && (data.value as List<*>).isEmpty() && value.state == LoadStatus.LOADING) {
                    return
                }
                delegate.emit(value)
                return
            }

            6 -> {
                // collect suspends until the inner flow completes, so this mapper takes no further
                // upstream value until then. Inner values reach the delegate without any
                // conversion.
                collectFrom(value as Flow<Any?>)
                return
            }

            7 -> {
                // A null value triggers the elvis return, so nulls are dropped and only non-null
                // values are forwarded.
                delegate.emit(value ?: return)
                return
            }

            8 -> {
                // Size.Unspecified has NaN components, which fail both comparisons, so it must be
                // checked first. For example, Size(120.6, 80.0) becomes Pixels(121) by Pixels(80),
                // while Size(0.4, 100.0) emits nothing.
                val size = value as Size
                // Unspecified becomes the original size; sizes below half a pixel are skipped
                val requestSize = when {
                    size == Size.Unspecified -> CoilSize.ORIGINAL
                    size.width >= 0.5 && size.height >= 0.5 ->
                        CoilSize(size.width.toDimension(), size.height.toDimension())
                    else -> null
                }
                if (requestSize != null) {
                    delegate.emit(requestSize)
                }
                return
            }

            9 -> {
                // A Success value must be a Long. On Failure the error is only logged, and the
                // return skips the emit, so the delegate receives nothing for that value.
                delegate.emit(
                    when (val loadable = value as Outcome) {
                        is Success -> ShowBririnia(loadable.value as Long)
                        is Failure -> {
                            Logger.log(
                                LogCategory.LEGACY_KT, "BririniaViewModel", "An error happened" +
                                    " while looking for bririnia: ${loadable.value}"
                            )
                            return
                        }
                    }
                )
                return
            }

            10 -> {
                // A Success here must itself hold an Outcome. For example,
                // Loadable(Success(Failure(e)), LOADING) becomes Loadable(Failure(e), LOADING),
                // while an outer Failure is kept as it is.
                val loadable = value as Loadable
                // Unwraps a nested outcome, keeping the load state
                val data = when (val outer = loadable.data) {
                    is Success -> outer.value as Outcome
                    is Failure -> outer
                }
                delegate.emit(Loadable(data, loadable.state))
                return
            }

            11 -> {
                val value = value as Boolean
                delegate.emit(Success(value))
                return
            }

            12 -> {
                // A null Int is still wrapped, giving Success(null).
                val value = value as Int?
                delegate.emit(Success(value))
                return
            }

            13 -> {
                val value = value as Boolean
                delegate.emit(Success(value))
                return
            }

            14 -> {
                // toInt truncates fractional numbers, so a Double 3.9 becomes Success(3).
                val it = value as Number
                delegate.emit(Success(it.toInt()))
                return
            }

            15 -> {
                // Both null and an empty string give Success(false), while a blank string such as
                // a single space gives true.
                val it = value as String?
                delegate.emit(Success(!it.isNullOrEmpty()))
                return
            }

            16 -> {
                // A missing counter row becomes Failure(DefaultError()) instead of a null counter.
                val userActivityCounter = value as UserActivityCounter?
                delegate.emit(
                    userActivityCounter?.let {
                        Success(it.counter)
                    } ?: Failure(DefaultError())
                )
                return
            }

            17 -> {
                val value = value as Loadable
                val valueOrNull = value.data.valueOrNull()
                // Forwards only when the state is LOADED and valueOrNull yields null or a Regular.
                // Any other state or item type is dropped without emitting.
                if (value.state == LoadStatus.LOADED && (valueOrNull == null || valueOrNull is Regular)) {
                    delegate.emit(value)
                }
                return
            }

            18 -> {
                // The safe cast maps any non-Regular value to null, so the delegate receives null
                // instead of an exception.
                delegate.emit((value as Loadable).data.valueOrNull() as? Regular)
                return
            }

            19 -> {
                // toBoolean is true only for "true", ignoring case. Every other string gives
                // false, and null stays null.
                val it = value as String?
                delegate.emit(it?.toBoolean())
                return
            }

            20 -> {
                val it = value as String?
                val toInt = it?.let {
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                delegate.emit(toInt)
                return
            }

            21 -> {
                val it = value as String?
                val toLong = it?.let {
                    try {
                        it.toLong()
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                delegate.emit(toLong)
                return
            }

            22 -> {
                // Same conversion as case 0.
                val it = value as List<*>
                delegate.emit(it.toLoadable())
                return
            }

            23 -> {
                when (val loadable = value as Outcome) {
                    is Success -> {
                        // An empty list is replaced by a single PlaceholderItem, so a Success
                        // always carries at least one item. Non-success outcomes pass unchanged.
                        val items = (loadable.value as List<Any?>).ifEmpty { listOf(PlaceholderItem) }
                        delegate.emit(Success(items))
                    }
                    else -> delegate.emit(loadable)
                }
                return
            }

            24 -> {
                when (val outcome = value as Outcome) {
                    is Success -> {
                        // A null comment stays null inside the Success rather than becoming a
                        // Failure.
                        val discount = outcome.value as CommentFull?
                        delegate.emit(Success(discount?.toComment()))
                    }
                    else -> delegate.emit(outcome)
                }

                return
            }

            25 -> {
                when (val outcome = value as Outcome) {
                    is Success -> {
                        // Each pinned entry keeps its list order and pairs the converted comment
                        // with its list's sort value.
                        delegate.emit(Success((outcome.value as List<CommentFullFromPinnedCommentLists>).map { pinned ->
                            PinnedItem(pinned.commentFull.toComment(), StringSortValue(pinned.pinnedCommentList.sortValue))
                        }))
                    }
                    else -> delegate.emit(outcome)
                }

                return
            }

            26 -> {
                mapItems(value)
                return
            }

            27 -> {
                mapLongValue(value)
                return
            }

            28 -> {
                mapStatus(value)
                return
            }

            else -> {
                // A DELETED comment whose user has a profileUserTypeBanner is emitted as ACTIVE.
                // All other comments keep their status, and copy leaves the incoming object
                // unchanged.
                when (val outcome = value as Outcome) {
                    is Success -> {
                        delegate.emit(Success((outcome.value as Regular?)?.let { regularComment ->
                            val user = regularComment.user
                            regularComment.copy(
                                status = if (regularComment.status == CommentStatus.DELETED && user.profileUserTypeBanner != null) CommentStatus.ACTIVE else regularComment.status
                            )
                        }))
                    }
                    else -> delegate.emit(outcome)
                }

                return
            }
        }
    }

    suspend fun collectFrom(value: Flow<Any?>) {
        // Passing delegate as the collector forwards every inner value directly, bypassing the
        // caseId conversions.
        value.collect(delegate)
    }

    private suspend fun mapItems(value: Any?) {
        when (val items = value as Outcome) {
            is Success -> {
                // Each CommentFull converts in list order. A Success holding anything other than a
                // list throws on the cast.
                val vouchers = (items.value as List<CommentFull>).map { regularComment ->
                    regularComment.toComment()
                }
                delegate.emit(Success(vouchers))
            }
            else -> delegate.emit(items)
        }
    }

    private suspend fun mapLongValue(value: Any?) {
        // Reduces a successful AuthState to its authenticatedUserId. Non-success outcomes are
        // passed through unchanged.
        when (val authState = value as Outcome) {
            is Success -> delegate.emit(Success((authState.value as AuthState).authenticatedUserId))
            else -> delegate.emit(authState)
        }
    }

    private suspend fun mapStatus(value: Any?) {
        // A null step falls back to OnboardingStep.ONBOARDING, because the cast binds before the
        // elvis.
        when (val onboardingStep = value as Outcome) {
            is Success -> delegate.emit(Success(onboardingStep.value as OnboardingStep? ?: OnboardingStep.ONBOARDING))
            else -> delegate.emit(onboardingStep)
        }
    }

    /**
     * roundToInt throws on NaN, so non-finite sides become Dimension.Undefined. Finite values
     * round to the nearest pixel, with ties going up: 120.5 gives 121.
     */
    private fun Float.toDimension(): Dimension =
        if (isFinite()) Dimension.Pixels(roundToInt()) else Dimension.Undefined

    private fun ThreadSuggestionEntityAndChildren.toThreadSuggestion(): Outcome {
        // Checks run in a fixed order: destination, then displayType, then the author or both
        // lines. The first missing piece decides which Failure is returned.
        val displayReason = when (val destination = destinationEntity.toInformationButtonDestination()) {
            is Success -> destination.value as InformationButtonDestination
            is Failure -> return Failure(destination.value)
        }
        val title = threadSuggestionEntity.displayType ?: return Failure(DefaultError())
        val regularThread = threadEntity
        // A suggestion with a thread must have an author. Without a thread, both line1 and line2 are
        // required and imageUrl may be null.
        val display = if (regularThread != null) {
            val threadAuthor = userLight ?: return Failure(DefaultError())
            ThreadDisplayInformation(
                toThread(regularThread, threadAuthor, merchantEntity, voucherLabel)
            )
        } else {
            MultiLineDisplayInformation(
                line1 = threadSuggestionEntity.line1 ?: return Failure(DefaultError()),
                line2 = threadSuggestionEntity.line2 ?: return Failure(DefaultError()),
                imageUrl = threadSuggestionEntity.imageUrl
            )
        }

        // Holds the optional click event, which is null when the entity has none.
        val imageUrl = ocularOnClickEventEntity?.let { OcularOnClickEvent(it.eventName, it.eventData) }
        return Success(
            ThreadSuggestion(
                destination = displayReason, displayOrder = threadSuggestionEntity.displayOrder, displayType = title,
                impressionTrackingPixelUrl = threadSuggestionEntity.impressionTrackingPixelUrl, displayInformation = display, ocularOnClickEvent = imageUrl
            )
        )
    }
}
