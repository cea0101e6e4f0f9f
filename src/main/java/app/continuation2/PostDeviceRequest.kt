/*
 * Closed set of request variants that GalleryContinuation dispatches on exhaustively.
 */
package app.continuation2

sealed interface PostDeviceRequest
