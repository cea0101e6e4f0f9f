/*
 * Handles one Loadable at a time and acts only when its data is a Success. It then writes the
 * thread and its converted type onto the view model and records the screen-view pixel URL, if
 * there is one. It tracks the pixel only on a full load and, finally, calls onThreadLoaded on the
 * main dispatcher.
 */
package app.threaddetail

import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.analytics.event.CompositeTrackingPixelEvent
import app.common.user.PepperThread
import app.forum.ThreadDetail
import app.common.format.ThreadSupport
import kotlinx.coroutines.withContext

class ThreadDetailLoadCollector(
  private val viewModel: com.pelnono.presentation.threaddetail.ThreadDetailViewModel,
) {
    /**
     * Any value that is not a Success, or has a null value, returns at once: nothing is written
     * and onThreadLoaded is not called.
     */
    suspend fun collect(value: Loadable) {
        (value.data as? Success)?.value?.let { threadDetail ->
            with(threadDetail) {
                with(viewModel) {
                    this.threadInfo = thread
                    // This must come before the pixel branch, because buildOcularContext reads
                    // threadType from the view model.
                    this.threadType = AppUtils.toThreadType(thread.type)

                    val screenViewTrackingPixel = thread.screenViewTrackingPixel
                    if (screenViewTrackingPixel != null) {
                        // Only a PepperThread can have its pixel tracked; other thread kinds still
                        // get the URL stored.
                        val pepperThread = thread as? PepperThread
                        val isLoaded = value.status == LoadStatus.LOADED
                        // If toUri returns null, the URL is not stored and nothing is tracked.
                        val screenViewEvent = screenViewTrackingPixel.toUri(extraTrackingInformation)?.toString()
                        if (screenViewEvent != null) {
                            // The URL is stored even when status is not LOADED, before the send
                            // check below.
                            screenViewTrackingPixelUrl = screenViewEvent

                            // The tracking pixel is only sent once the thread has fully loaded
                            if (isLoaded && pepperThread != null && shouldSendTrackingPixel) {
                                val context = ThreadSupport.buildOcularContext(
                                    threadType,
                                    thread.id,
                                    extraTrackingInformation,
                                    ThreadDetailEntryPoint.SHOW_COMMENTS,
                                )
                                analyticsDispatcher.track(
                                    CompositeTrackingPixelEvent(
                                        pixelUrl = screenViewEvent,
                                        context = context,
                                    ),
                                )
                                // Reached only in the branch where the event was tracked; it
                                // passes false to the view model.
                                setShouldSendThreadDetailTrackingPixel(shouldSend = false)
                            }
                        }
                    }

                    // Runs for every Success value whether or not a pixel was sent; collect
                    // suspends until onThreadLoaded returns.
                    withContext(coroutineDispatcherProvider.main) {
                        onThreadLoaded()
                    }
                }
            }
        }
    }
}
