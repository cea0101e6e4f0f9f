package channels

/** [app.notification.NotificationHelper] under the package the application imports it from. */
typealias NotificationHelper = app.notification.NotificationHelper
