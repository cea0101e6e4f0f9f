package app.state

/**
 * The service runs in emergency mode, so changes are refused.
 */
object EmergencyMode : GlobalError
