/*
 * Carries the device fields to be posted, with consent flags for analytics and personalization and
 * an optional map of extra query parameters.
 */
package device

import app.model.OcularContext

/**
 * As a data class, equality and copy() cover all twelve constructor fields.
 */
data class PostDeviceInputData(val shouldBeAuthenticated: Boolean, val hardwareId: String, val platform: String, val firebaseToken: String?, val firstInstallTimeMillis: Long,
							   val adjustAdId: String?, val advertisingId: String?, val firebaseInstanceId: String?,
							   val allowPiiInAnalytics: Boolean, val allowPersonalization: Boolean,
							   val ocularContext: OcularContext?,
							   val queryParameters: Map<String, Any?>?)
