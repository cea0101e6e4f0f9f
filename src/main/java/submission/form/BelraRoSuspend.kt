/*
 * Handles a presubmission response. If the response carries a link, it first sends a
 * tracking-pixel event for that url to the analytics dispatcher. Then a success sends
 * PresubmitSuccessCommand on the event channel, and a failure sends a command that opens a thread.
 */
package submission.form

import actions2.GlobalCommandScreen
import actions2.PresubmitSuccessCommand
import app.analytics.event.CompositeTrackingPixelEvent
import app.common.navigation.OpenDestination
import app.dispatch.threadDestination

suspend fun BelraRoSuspend(
    presubmissionResponse: PresubmissionResponse,
    viewModel: SubmissionFormStore,
) {
        presubmissionResponse.link?.let {
              viewModel.analyticsDispatcher.track(
                CompositeTrackingPixelEvent(
                  url = it,
                  eventAction = "thread_presubmission_result"
                )
              )
        }
         
          when (presubmissionResponse)  {
              is PresubmissionSuccess -> viewModel.eventChannel.send(PresubmitSuccessCommand)
              is PresubmissionFailure -> {
                  // On failure the form does not continue: the screen command opens the thread
                  // named by threadId, with "post_thread" as its source.
                  val destination = threadDestination(presubmissionResponse.threadId)
                  viewModel.eventChannel.send(
                      GlobalCommandScreen(
                          destination = OpenDestination(
                              destination = destination,
                              source = "post_thread",
                              section = "postThread",
                          ),
                      ),
                  )
              }
          }
}
