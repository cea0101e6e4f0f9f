package app.analytics

/** A screen whose visits are reported to the app's analytics. */
interface AnalyticsScreen
