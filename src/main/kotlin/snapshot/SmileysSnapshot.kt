package snapshot

import android.content.Context
import android.os.Bundle
import app.api.PepperHttpClient
import app.sync.SyncableTask
import model.Source

/**
 * Runs a loader's sources one after another and returns the status of the last one run (0 when
 * there is none; PrizeCampaignLoader runs the same loop inline). The sync
 * tasks among them share one [PepperHttpClient]. The run stops at the first status that is not a
 * success (1 or 2); the failing task's server message and rejected fields are put into [bundle]
 * under "arg:error_message" / "arg:validation_fields", where ErrorUtils reads them.
 * Loaders that extend the run add sources to [sources] before [execute].
 */
class SmileysSnapshot(
    private val context: Context,
    sources: Array<Source>,
    private val bundle: Bundle,
) {

    @JvmField
    val sources: ArrayList<Source> = ArrayList(sources.asList())

    fun execute(): Int {
        var client: PepperHttpClient? = null
        var status = 0
        for (source in sources) {
            if (source is SyncableTask) {
                if (client == null) {
                    client = PepperHttpClient.createFromContext(context)
                }
                source.apiClient = client
            }
            status = source.count()
            if (status != 1 && status != 2) {
                if (source is SyncableTask) {
                    bundle.putString(ARG_ERROR_MESSAGE, source.errorMessage)
                    @Suppress("UNCHECKED_CAST")
                    source.errorFields?.let { bundle.putStringArrayList(ARG_VALIDATION_FIELDS, it as ArrayList<String>) }
                }
                break
            }
        }
        return status
    }

    companion object {
        const val ARG_ERROR_MESSAGE = "arg:error_message"
        const val ARG_VALIDATION_FIELDS = "arg:validation_fields"
    }
}
