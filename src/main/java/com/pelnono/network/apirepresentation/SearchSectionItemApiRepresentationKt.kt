/*
 * Validates search section items and converts them into SearchSectionItem values; each item's
 * display, destination and click event convert through their own toData, and each item is stamped
 * with timeProvider's current time.
 */
@file:JvmName("SearchSectionItemApiRepresentationKt")

package com.pelnono.network.apirepresentation

import formatting.NumberFormatter
import app.search.SearchSectionItem
import app.paging2.Marker

import app.usecase.UserFlagsProvider

private const val TAG = "SearchSectionItemApiRepresentation"

fun List<SearchSectionItemApiRepresentation>.isValid(): Boolean =
    all { it.isValid() }

/**
 * syncDate is read once per item, so items converted in one batch can carry different times; a
 * null destination or click event stays null.
 */
fun SearchSectionItemApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
): SearchSectionItem =
    SearchSectionItem(
        id = id,
        display = display.toData(
            timeProvider = timeProvider,
            userFlagsProvider = userFlagsProvider,
            numberFormatter = numberFormatter,
        ),
        destination = destination?.toData(timeProvider),
        syncDate = timeProvider.currentTimeMillis(),
        ocularOnClickEvent = ocularOnClickEvent?.toData(),
    )

/**
 * Absent optional parts count as valid; the display must always pass its own check.
 */
fun SearchSectionItemApiRepresentation.isValid(): Boolean =
    (destination == null || destination.isValid()) &&
            display.isValid() &&
            (ocularOnClickEvent == null || ocularOnClickEvent.isValid())

fun Iterable<SearchSectionItemApiRepresentation>.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
): List<SearchSectionItem> =
    map {
        it.toData(
            timeProvider = timeProvider,
            userFlagsProvider = userFlagsProvider,
            numberFormatter = numberFormatter,
        )
    }
