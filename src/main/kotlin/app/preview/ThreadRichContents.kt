package app.preview

import app.disclaimer.Disclaimer
import app.entity.RichContentEntity
import app.thread2.ThreadAdditionalInfo
import app.threads.toEntity

/** The rich content rows of the disclaimers' titles and descriptions. */
fun List<Disclaimer>.toBadgePreviewEntities(): List<RichContentEntity> =
    flatMap { listOfNotNull(it.title, it.description) }.map { it.toEntity() }

/** The rich content rows of the additional infos' contents. */
fun List<ThreadAdditionalInfo>.toRichTexts(): List<RichContentEntity> = map { it.content.toEntity() }
