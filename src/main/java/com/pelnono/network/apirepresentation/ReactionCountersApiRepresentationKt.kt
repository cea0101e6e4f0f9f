/*
 * Maps API reaction counters to ReactionCounters, passing like, helpful and funny by position.
 */
package com.pelnono.network.apirepresentation

import app.comment.ReactionCounters

fun ReactionCountersApiRepresentation.toData() =
    ReactionCounters(
        like,
        helpful,
        funny,
    )
