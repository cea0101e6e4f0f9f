package app.state

/** A runtime permission that a screen asks the user for; RequestSpecificPermission carries it. */
interface Permission
