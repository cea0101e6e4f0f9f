/*
 * Pairs a field name with a validation message and is its own CompletionListener. onComplete
 * reports both under the REQUEST label as validationField and validationMessage, and getError
 * returns itself; the exception's own message stays unset because super() gets no text.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class ValidationException extends Exception implements CompletionListener {
    public final String validationField;
    public final String validationMessage;

    public ValidationException(final String validationField, final String validationMessage) {
        super();
        this.validationField = validationField;
        this.validationMessage = validationMessage;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("REQUEST", "validationField", this.validationField);
        ErrorReporter.putString("REQUEST", "validationMessage", this.validationMessage);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
