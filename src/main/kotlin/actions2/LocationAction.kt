package actions2

/**
 * What the essentials step hands its screen to pick where a deal is: country or locations.
 */
sealed class LocationAction
