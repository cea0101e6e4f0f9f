package actions2

/**
 * Opens location selection with the given ids; an empty list preselects nothing.
 */
internal data class OpenLocationSelection(
    val locationIds: List<LocationId>
) : LocationAction()
