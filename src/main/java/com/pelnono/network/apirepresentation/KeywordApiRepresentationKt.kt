/*
 * Maps the network keyword model to the app's KeywordSuggestion. The suggested configuration is
 * flattened into top-level fields, and a subscribed configuration, if present, is copied into a
 * SubscribedKeyword carrying the same hash.
 */
@file:JvmName("KeywordApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.keyword.data.KeywordSuggestion
import app.keyword.data.SubscribedKeyword

fun KeywordApiRepresentation.toData() = KeywordSuggestion(
    hash = hash,
    label = suggestedKeyword.label,
    temperature = suggestedKeyword.temperature,
    instantEmail = suggestedKeyword.instantEmail,
    subscribedKeyword = subscribedKeyword?.let {
        SubscribedKeyword(
            label = it.label,
            temperature = it.temperature,
            instantEmail = it.instantEmail,
            keywordId = it.id,
            hash = hash
        )
    },
    0
)

/**
 * Converts each element in iteration order; an empty input gives an empty list.
 */
fun Iterable<KeywordApiRepresentation>.toData() = map(KeywordApiRepresentation::toData)
