/*
 * Handles the result of an ANR report upload. When the response has no error and its JSON has a
 * true "success" field, the cached file of every sent report is deleted. Type 0 is skipped when
 * CrashGuard reports AnrReportUploader registered, and it passes unexpected throwables to
 * CrashGuard. Any other type swallows only JSON errors, so other exceptions reach the caller.
 */
package app.anr

import app.support.AppUtils
import crash.guard.CrashGuard
import graph.GraphCallback
import graph.GraphResponse
import org.json.JSONException
import reports.AnrReport

class ReportSentHandler (
    @JvmField val type: Int,
    @JvmField val reports: List<AnrReport>
) : GraphCallback {
    override fun onCompleted(response: GraphResponse) {
        when (type) {
            0 -> {
                if (CrashGuard.isRegistered(AnrReportUploader::class.java)) return
                try {
                    val error = response.error
                    if (error != null) return
                    val json = response.json
                    // A JSON body without a "success" key makes getBoolean throw JSONException,
                    // which is ignored, so no file is deleted.
                    if (json != null && json.getBoolean("success")) {
                        for (mReport in reports) {
                            val path = mReport.path
                            AppUtils.deleteCachedFile(path)
                        }
                    }
                } catch (_: JSONException) {
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(AnrReportUploader::class.java, e)
                }
            }
            else -> {
                try {
                    val error = response.error
                    if (error != null) return
                    val json = response.json
                    if (json != null && json.getBoolean("success")) {
                        for (mReport in reports) {
                            val path = mReport.path
                            AppUtils.deleteCachedFile(path)
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }
}
