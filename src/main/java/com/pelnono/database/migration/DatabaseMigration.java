/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnono.database.migration;

public final class DatabaseMigration {}
