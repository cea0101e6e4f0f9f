/*
 * Counts a shared CountDownLatch down once when a Play services task is canceled, fails or
 * completes, so a thread awaiting the latch is released whatever the outcome.
 */
package app.feed.json

import reporting.ErrorReporter
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pelnono.apps.android.api.exception.FirebaseTokenRetrievalException
import java.util.concurrent.CountDownLatch

internal class CountDownCallback(private val latch: CountDownLatch) : OnCanceledListener, OnFailureListener, Continuation<Any?, Any?> {

    override fun onCanceled() {
        latch.countDown()
        // Only cancellation is reported; a failure counts down silently.
        ErrorReporter.report(FirebaseTokenRetrievalException("Token retrieval operation canceled."))
    }

    override fun onFailure(e: Exception) {
        latch.countDown()
    }

    override fun then(task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }

}
