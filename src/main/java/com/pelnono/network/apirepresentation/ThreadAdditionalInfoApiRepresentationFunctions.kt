/*
 * Validates and converts the API form of thread additional info into the app's
 * ThreadAdditionalInfo. Validity depends only on the poster.
 */
@file:JvmName("ThreadAdditionalInfoApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.thread2.ThreadAdditionalInfo
import app.paging2.Marker
import app.usecase.UserFlagsProvider
import richcontent.RichContentParser

import java.util.concurrent.TimeUnit

fun ThreadAdditionalInfoApiRepresentation.isValid(): Boolean {

	return user.isValid()
}

/**
 * A missing canEdit or liked becomes false, while a missing canLike becomes true. Content goes
 * through richContentParser with this entry's id and now. Seconds are multiplied by 1000, so 1700
 * becomes 1,700,000 ms.
 */
fun ThreadAdditionalInfoApiRepresentation.toData(timeProvider: Marker, userFlagsProvider: UserFlagsProvider, now: Long, richContentParser: RichContentParser) =
		ThreadAdditionalInfo(this.id, this.user.toData(timeProvider, userFlagsProvider), this.canEdit ?: false, this.canLike ?: true, richContentParser.parse(2, this.id, now, this.content), this.liked ?: false, this.likes, this.status, this.createdDateInSeconds * TimeUnit.SECONDS.toMillis(1), this.updatedDateInSeconds * TimeUnit.SECONDS.toMillis(1))
