/*
 * Checked exception that always carries the fixed "Invalid comment gap" message and no cause.
 */
package com.pelnono.database.exception;

public final class InvalidCommentGapException extends Exception {

    public InvalidCommentGapException() {
        super("Invalid comment gap");
    }
}
