package threadmapping

import app.paging2.Marker
import app.usecase.UserFlagsProvider
import com.pelnono.network.apirepresentation.toData
import formatting.NumberFormatter
import richcontent.RichContentParser
import threadmodel.ThreadFull
import zenmevia.ThreadFullAndAdditionalData

/** The full thread of an answer and its additional data, each mapped by its own toData. */
internal fun toThreadFullModel(
    data: ThreadFullAndAdditionalData,
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
    richContentParser: RichContentParser,
): ThreadFull = ThreadFull(
    data.thread.toData(timeProvider, userFlagsProvider, numberFormatter, richContentParser),
    data.additionalData?.toData(timeProvider, userFlagsProvider, numberFormatter),
)
