/*
 * Self-reporting exception whose onComplete writes seven fixed entries under APP PARAM: userId and
 * dateSinceLastRequest as 0, and the two oauth token fields, device_id and the two Firebase fields
 * as null. getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class SamePostDeviceAlreadyDoneException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putLong(0L, "APP PARAM", "userId");
        ErrorReporter.putString("APP PARAM", "oauthToken", null);
        ErrorReporter.putString("APP PARAM", "oauthTokenSecret", null);
        ErrorReporter.putLong(0L, "APP PARAM", "dateSinceLastRequest");
        ErrorReporter.putString("APP PARAM", "device_id", null);
        ErrorReporter.putString("APP PARAM", "firebase_push_token", null);
        ErrorReporter.putString("APP PARAM", "firebase_instance_id", null);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
