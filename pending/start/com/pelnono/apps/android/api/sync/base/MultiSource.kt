package com.pelnono.apps.android.api.sync.base

import android.content.Context
import android.os.Bundle
import app.api.PepperHttpClient
import app.sync.SyncableTask
import model.Source

/**
 * Runs a loader's sources in order over one HTTP client (each SyncableTask gets the same
 * PepperHttpClient instead of creating its own). Status 1 (done) and 2 (nothing to do) go on to
 * the next source; any other status stops the run, and a failing SyncableTask's server message and
 * rejected fields go into [bundle] under "arg:error_message" / "arg:validation_fields", where
 * ErrorUtils reads them.
 */
class MultiSource(
    private val context: Context,
    private val sources: Array<Source>,
    private val bundle: Bundle,
) {
    fun execute(): Int {
        val client = PepperHttpClient.createFromContext(context)
        var status = 1
        for (source in sources) {
            if (source is SyncableTask) {
                source.apiClient = client
            }
            status = source.count()
            if (status != 1 && status != 2) {
                if (source is SyncableTask) {
                    bundle.putString("arg:error_message", source.errorMessage)
                    @Suppress("UNCHECKED_CAST")
                    bundle.putStringArrayList("arg:validation_fields", source.errorFields as ArrayList<String>?)
                }
                return status
            }
        }
        return status
    }
}
