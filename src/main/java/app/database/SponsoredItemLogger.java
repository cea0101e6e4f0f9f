/*
 * Declares no members, and SponsoredItemsStore keeps one shared instance of it in LOGGER.
 */
package app.database;

public final class SponsoredItemLogger {}
