/*
 * Checks tier-level API objects and converts them into database-side types. toData groups level,
 * name, shortName and threshold into a TierLevelInfo and converts the rewards alongside it. The
 * collection form of isValid requires every item to pass, so an empty collection passes.
 */
@file:JvmName("TierLevelApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.wrappers.RichContentParserFactory
import app.db.types.TierLevel
import app.db.types.TierLevelInfo
import app.db.types.TierLevelInfoAndRewards

private const val TAG = "TierLevelApiRepresentation"

/**
 * An item is valid only when TierLevel.isValidLevel accepts its level and it carries at least one
 * reward.
 */
private fun TierLevelApiRepresentation.isValid(): Boolean =
  TierLevel.isValidLevel(level) && rewards.isNotEmpty()

fun TierLevelApiRepresentation.toData(
  richContentParserFactory: RichContentParserFactory
): TierLevelInfoAndRewards = TierLevelInfoAndRewards(
    tierLevelInfo = TierLevelInfo(
      tierLevel = TierLevel.fromLevel(level),
      name = name,
      shortName = shortName,
      threshold = threshold
    ),
    tierLevelRewards = rewards.toData(richContentParserFactory)
  )

/**
 * all returns true for an empty collection.
 */
fun Iterable<TierLevelApiRepresentation>.isValid(): Boolean = all { it.isValid() }

fun Iterable<TierLevelApiRepresentation>.toData(
  richContentParserFactory: RichContentParserFactory
): List<TierLevelInfoAndRewards> = map { it.toData(richContentParserFactory) }
