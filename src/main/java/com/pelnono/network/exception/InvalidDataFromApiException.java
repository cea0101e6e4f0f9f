/*
 * Checked exception that always carries the fixed "Invalid data from API" message and no cause.
 */
package com.pelnono.network.exception;

public final class InvalidDataFromApiException extends Exception {

    public InvalidDataFromApiException() {
        super("Invalid data from API");
    }
}
