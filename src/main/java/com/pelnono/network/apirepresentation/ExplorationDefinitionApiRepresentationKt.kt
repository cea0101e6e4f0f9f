/*
 * Validates the network form of an exploration definition and maps it to the
 * ExplorationDefinition2 app model. The two functions are independent, because toData does not
 * call isValid.
 */
@file:JvmName("ExplorationDefinitionApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.threads.list.ExplorationDefinition2

/**
 * Stricter than the JSON adapter. A null tabSetType, filterSetType or topDisplay makes the result
 * false, even though parsing accepts those nulls.
 */
fun ExplorationDefinitionApiRepresentation.isValid(): Boolean {

  val isWhereaboutValid = ThreadListWhereabouts.isValid(whereabouts)
  val isTabSetTypeValid =
      tabSetType != null && TabSetType.entries.any { tabSetType == it.value }
  val isFilterTypeValid =
      filterSetType != null && FilterSetType.entries.any { filterSetType == it.value }

  val isCriteriaValid = criteria.isValid()
  val isTopDisplayValid = topDisplay?.isValid() ?: false

  return isWhereaboutValid && isTabSetTypeValid && isFilterTypeValid &&
      isCriteriaValid && isTopDisplayValid
}

/**
 * Nullable fields stay null, except isFeedForYou, which defaults to false when it is absent.
 */
fun ExplorationDefinitionApiRepresentation.toData(): ExplorationDefinition2 {
  return ExplorationDefinition2(
      id = id,
      whereabouts = ThreadListWhereabouts.fromValue(whereabouts),
      tabSetType = tabSetType?.let { type-> TabSetType.findSettingsByValue(type) },
      filterSetType = filterSetType?.let { type-> FilterSetType.findTypeByValue(type) },
      analyticsScreenName = analyticsScreenName,
      topDisplay = topDisplay?.toData(),
      criteria = criteria.toData(),
      isFeedForYou = isFeedForYou ?: false,
      screenViewPixelUrl = screenViewPixelUrl,
      goToThreadId = goToThreadId
  )
}
