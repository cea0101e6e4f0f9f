/*
 * Captures the display template, push message type and subtype of a notification and is its own
 * CompletionListener. onComplete passes the three strings to ErrorReporter under APP PARAM, each
 * under its own key, and getError returns the exception. The fields are final and set only by the
 * constructor, so the values reported are exactly those given at construction.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class NotificationTemplateWithoutPushMessageTypeException extends Exception implements CompletionListener {
    public final String displayTemplate;
    public final String pushMessageType;
    public final String pushMessageSubtype;

    public NotificationTemplateWithoutPushMessageTypeException(
            final String displayTemplate,
            final String pushMessageType,
            final String pushMessageSubtype
    ) {
        this.displayTemplate = displayTemplate;
        this.pushMessageType = pushMessageType;
        this.pushMessageSubtype = pushMessageSubtype;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("APP PARAM", "displayTemplate", this.displayTemplate);
        ErrorReporter.putString("APP PARAM", "pushMessageType", this.pushMessageType);
        ErrorReporter.putString("APP PARAM", "pushMessageSubtype", this.pushMessageSubtype);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
