package com.pelnono.network.apirepresentation

import app.network.prevalidation.InvalidPreValidationData
import app.network.prevalidation.PreValidationData
import app.network.prevalidation.ValidPreValidationData
import app.paging2.TimeProvider
import app.usecase.UserFlagsProvider
import formatting.NumberFormatter

/** The similar threads, when sent, must each be valid threads. */
internal fun ThreadPreValidationResultApiRepresentation.isValid(): Boolean =
    similarThreads?.all { it.isValid() } ?: true

/** An answer with an error is a refusal; any other carries what the server read from the link. */
internal fun ThreadPreValidationResultApiRepresentation.toData(
    timeProvider: TimeProvider,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
): PreValidationData = error?.let { InvalidPreValidationData(it) } ?: ValidPreValidationData(
    title = title,
    description = description,
    merchantName = merchantName,
    url = url,
    similarThreads = similarThreads?.map { it.toData(timeProvider, numberFormatter, userFlagsProvider) },
    price = price,
    nextBestPrice = nextBestPrice,
    imageUrl = imageUrl,
    merchant = merchant?.toData(),
)
