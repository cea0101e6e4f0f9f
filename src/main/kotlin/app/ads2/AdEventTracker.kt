package app.ads2

/** The ad tracker an exploration feed's EventCollector hands on with each value it forwards. */
interface AdEventTracker
