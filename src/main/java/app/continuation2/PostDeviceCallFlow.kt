/*
 * Entry point that hands the request straight to GalleryContinuation.
 */
package app.continuation2

import app.paging2.AbstractTask

suspend fun PostDeviceCallFlow(useCase: PostDeviceUseCase, postDeviceRequest: PostDeviceRequest): AbstractTask {
  return GalleryContinuation(useCase, postDeviceRequest)
}
