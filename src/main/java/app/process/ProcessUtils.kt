/*
 * Builds ProcessDetails records, either from the ActivityManager's running process list or from
 * given values. getSameUidProcesses keeps only processes that share this app's uid and marks as
 * main the one whose name equals the application's process name. buildProcessInfo builds a record
 * that is not marked main.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import reportdata.ProcessDetails
import reporting.ProcessDetailsBuilder

object ProcessUtils {
    /**
     * Gets a list of processes that are running within the same uid as this process, namely in Android, processes with the same packagename.
     */
    fun getSameUidProcesses(
        context: Context,
    ): ArrayList<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        // If the service is missing or is not an ActivityManager, the safe cast yields null and
        // the result is an empty list.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processes = am?.runningAppProcesses.orEmpty().filter {
            it.uid == myUid
        }.map {
            ProcessDetailsBuilder(10).apply {
                this.name = it.processName ?: throw NullPointerException("Null processName")
                this.pid = it.pid
                this.importance = it.importance
                isMainProcess = it.processName == myProcessName
            }.build()
        }
        return ArrayList(processes)
    }

    fun buildProcessInfo(
        pid: Int,
        importance: Int = 0,
        processName: String,
    ): ProcessDetails {
        return ProcessDetailsBuilder(10).apply {
            this.name = processName
            this.pid = pid
            this.importance = importance
            isMainProcess = false
        }.build()
    }
}
