package app.common.navigation

/** Builds, for a screen, the mapper that turns a global error into the action the screen takes. */
class GlobalErrorMapperFactory
