package app.thread.util

import app.entity.GroupEntity
import app.entity.RichContentEntity
import app.entity.ThreadImageListEntity
import app.model2.AdditionalInfoEntityAndChildren
import app.model2.EventEntityAndChildren
import app.model2.LoadedThreadDetail
import app.model2.RichDisclaimer
import app.model2.ThreadDetail
import app.model2.UpdateEntityAndChildren
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Puts a stored thread together with the records read beside it (the DAOs answer untyped rows).
 * Success with the [LoadedThreadDetail]; a read that did not give the row kind its DAO query
 * selects ends as a Failure with a DefaultError. A missing update, description or group stays null,
 * missing lists are empty.
 */
fun combineThreadContent(
    thread: ThreadDetail,
    updateUiState: Any?,
    additionalInfo: Any?,
    richContent: RichContentEntity?,
    mdiDisclaimers: Any?,
    threadEvents: Any?,
    richContent2: List<ThreadImageListEntity>,
    trackingPixel: String?,
    group: Any?,
): AppResult<LoadedThreadDetail?> =
    try {
        Success(
            LoadedThreadDetail(
                thread = thread,
                latestUpdate = updateUiState as UpdateEntityAndChildren?,
                additionalInfos = (additionalInfo as List<*>?).orEmpty().map { it as AdditionalInfoEntityAndChildren },
                description = richContent,
                disclaimers = (mdiDisclaimers as List<*>?).orEmpty().map { it as RichDisclaimer },
                events = (threadEvents as List<*>?).orEmpty().map { it as EventEntityAndChildren },
                images = richContent2,
                imageListDisplayTrackingPixel = trackingPixel,
                mainGroup = group as GroupEntity?,
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: ClassCastException) {
        Failure(DefaultError(e))
    }
