package app.state

/**
 * Anything handed to the analytics dispatcher (app.tracking.EventTracker.dispatch): the app's
 * analytics events, the thread events for the recommendation service and the action that made the
 * app stop the user.
 */
interface FlowState
