package com.pelnono.apps.android.api.exception

import reporting.ErrorReporter
import com.pelnono.apps.android.api.sync.base.`Syncable$ErrorCode`

/**
 * Sync failure caused by an HTTP status. The response details are set after construction and
 * reported with the status.
 */
open class HttpStatusCodeSyncableException(@JvmField val statusCode: Int) : SyncableException("statusCode = $statusCode") {

  @JvmField var contentType: String? = null
  @JvmField var errorMessage: String? = null
  /**
   * Stays ERROR_CODE_UNDEFINED unless a caller sets a parsed code.
   */
  @JvmField var errorCode: `Syncable$ErrorCode` = `Syncable$ErrorCode`.ERROR_CODE_UNDEFINED
  @JvmField var warnings: ArrayList<*>? = null
  @JvmField var details: ArrayList<*>? = null
  /**
   * The refused fields the reader fills from the error's validation (AbstractPepperJsonReader.readError) are the
   * details SyncableTask maps to its field codes; their messages are the warnings.
   */
  @Suppress("UNCHECKED_CAST")
  var validationFields: ArrayList<String>?
    get() = details as ArrayList<String>?
    set(value) { details = value }
  @Suppress("UNCHECKED_CAST")
  var validationMessages: ArrayList<String>?
    get() = warnings as ArrayList<String>?
    set(value) { warnings = value }

  /**
   * Reports only the response fields. The request fields of the base class are not reported here
   * because super.onComplete() is not called.
   */
  override fun onComplete() {
    ErrorReporter.setInt(statusCode, "REQUEST", "statusCode")
    ErrorReporter.setInt(errorCode.code, "REQUEST", "errorCode")
    ErrorReporter.setString("REQUEST", "errorMessage", errorMessage)
    ErrorReporter.setString("REQUEST", "contentType", contentType)
  }
}
