/*
 * Checks that a group from the API is usable and converts it to GroupData. isValid needs every
 * section string to match an ExplorationType value and every submittable thread type to pass
 * ThreadType.isValid. toData turns those strings into EnumSets and fills missing counts and order
 * with defaults.
 */
@file:JvmName("GroupApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.thread2.GroupData
import exploration.ExplorationType
import app.code.ThreadType
import app.compose.widgets.ComposeSupport
import java.util.EnumSet

/**
 * An empty sections list passes the all check, so only a null list fails here.
 */
fun GroupApiRepresentation.isValid(): Boolean {
    // A group without sections is not valid
    return (sections?.all { section -> ExplorationType.entries.any { it.value == section } } ?: false)
            && submittableThreadTypes.all { t -> ThreadType.isValid(t) }
}

fun GroupApiRepresentation.toData(): GroupData {
    val headerDescriptionLines = ComposeSupport.normalizeLines(headerDescription);

    val isDefault = default ?: false;

    val sectionSet = EnumSet.noneOf(ExplorationType::class.java)
    // Unknown values are dropped by mapNotNull, and null sections leave the set empty.
    sections?.let { sectionSet.addAll(it.mapNotNull { t -> ExplorationType.findSectionByValue(t) }) }
    val submittableThreadTypeSet = EnumSet.noneOf(ThreadType::class.java)
    submittableThreadTypeSet.addAll(submittableThreadTypes.mapNotNull { t -> ThreadType.fromId(t) })
    // Missing statistics become 0 and a missing displayOrder becomes -1. The last two arguments
    // are always 0 and 0L.
    return GroupData(
        id,
        name,
        pepperUrl,
        headerDescription,
        headerDescriptionLines,
        heroBannerSmartphoneUrl,
        heroBannerTabletUrl,
        iconDetailUrl,
        iconListUrl,
        isDefault,
        sectionSet,
        submittableThreadTypeSet,
        statistics.activeDealCount ?: 0,
        statistics.activeVoucherCount ?: 0,
        statistics.commentCount ?: 0,
        statistics.threadCount ?: 0,
        displayOrder ?: -1,
        0,
        0L
    )
}

fun Iterable<GroupApiRepresentation>.toData(): List<GroupData> {
    return map { it.toData() }
}
