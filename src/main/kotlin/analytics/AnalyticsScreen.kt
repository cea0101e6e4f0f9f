package analytics

/** [app.analytics.AnalyticsScreen] as some screens import it: a tracked screen like any other. */
interface AnalyticsScreen : app.analytics.AnalyticsScreen
