package events

/** An event the app tracks and stores for sending, such as a tracking pixel. */
abstract class TrackedEvent
