package app.common.navigation

import app.state.Permission

/**
 * Request a [Permission].
 */
data class RequestSpecificPermission(val permission: Permission) : Command()
