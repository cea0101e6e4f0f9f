package app.analytics.event

import javax.inject.Inject

/**
 * The event store analytics2.EventTransmitter is built with (the app's graph provides a new one).
 * No caller reads anything from it yet, so it declares no members.
 */
class Transformer @Inject constructor()
