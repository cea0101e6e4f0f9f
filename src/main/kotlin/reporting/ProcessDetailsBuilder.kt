package reporting

import reportdata.ProcessDetails

/** Builds a [ProcessDetails]; [kind] is the report part it is built for. */
class ProcessDetailsBuilder(val kind: Int) {
    var name: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isMainProcess: Boolean = false

    /** The details set so far; the process name is required. */
    fun build(): ProcessDetails =
        ProcessDetails(
            name = name ?: throw IllegalStateException("Missing required properties: processName"),
            pid = pid,
            importance = importance,
            isMainProcess = isMainProcess,
        )
}
