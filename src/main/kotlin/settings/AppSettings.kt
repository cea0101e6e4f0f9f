package settings

/**
 * The app-wide settings object the DI graph hands to PepperApplication and MainActivity. Nothing in
 * the app reads a member of it: the injected fields are only assigned, so it holds none.
 */
class AppSettings
