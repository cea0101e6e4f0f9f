/*
 * Exception describing a navigation destination the app could not handle, holding every routing
 * parameter known at that point. As a CompletionListener, onComplete writes each parameter into
 * ErrorReporter under the "APP PARAM" section, and getError hands back the exception itself, so
 * the reporter receives both the throwable and its context.
 */
package com.pelnono.apps.android.api.exception

import app.async.CompletionListener
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import reporting.ErrorReporter
import com.pelnono.presentation.thread.ThreadType

class DestinationNotHandledException(

  val canonicalUrl: String?,
  val destinationType: DestinationType,
  val destinationTab: DestinationTab,
  val destinationSection: DestinationSection,
  val groupId: Long?,
  val groupName: String?,
  val merchantId: Long?,
  val eventId: Long?,
  val query: String?,
  val threadId: Long?,
  val commentId: Long?,
  val additionalInfoId: Long?,
  val updateId: Long?,
  val userId: Long?,
  val username: String?,
  val threadType: ThreadType?,
  val eventHash: String?,
  val url: String?,
  val bririniaCampaignId: String?,
  val commentChildrenId: Long?,
  val commentParentId: Long?

) : Exception(), CompletionListener {

  /**
   * Nullable strings and Longs are passed as they are, so absent values reach ErrorReporter as
   * null rather than being left out.
   */
  override fun onComplete() {

    ErrorReporter.setString("APP PARAM", "canonicalUrl", canonicalUrl)
    // The three destination enums are non-null and are reported through their value property.
    ErrorReporter.setString("APP PARAM", "destinationType", destinationType.value)
    ErrorReporter.setString("APP PARAM", "destinationTab", destinationTab.value)
    ErrorReporter.setString("APP PARAM", "destinationSection", destinationSection.value)
    ErrorReporter.setLong("APP PARAM", "groupId", groupId)
    ErrorReporter.setString("APP PARAM", "groupName", groupName)
    ErrorReporter.setLong("APP PARAM", "merchantId", merchantId)
    ErrorReporter.setLong("APP PARAM", "eventId", eventId)
    ErrorReporter.setString("APP PARAM", "query", query)
    ErrorReporter.setLong("APP PARAM", "threadId", threadId)
    ErrorReporter.setLong("APP PARAM", "commentId", commentId)
    ErrorReporter.setLong("APP PARAM", "additionalInfoId", additionalInfoId)
    ErrorReporter.setLong("APP PARAM", "updateId", updateId)
    ErrorReporter.setLong("APP PARAM", "userId", userId)
    ErrorReporter.setString("APP PARAM", "username", username)
    // threadType is the only field skipped when null; its typeId goes through setNumber, which
    // takes the value before the section and key.
    threadType?.let { ErrorReporter.setNumber(threadType.typeId, "APP PARAM", "threadTypeId") }
    // eventHash is reported under the key hashCode, so reports show it under that name.
    ErrorReporter.setString("APP PARAM", "hashCode", eventHash)
    ErrorReporter.setString("APP PARAM", "url", url)
    ErrorReporter.setString("APP PARAM", "bririniaCampaignId", bririniaCampaignId)
    ErrorReporter.setLong("APP PARAM", "commentChildrenId", commentChildrenId)
    ErrorReporter.setLong("APP PARAM", "commentParentId", commentParentId)
  }

  override fun getError(): Throwable = this
}
