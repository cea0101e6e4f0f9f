/*
 * Checked exception whose fixed message says the device serial is null.
 */
package com.pelnono.apps.android.tools;

public class DeviceUtils$NullBuildSerialException extends Exception {

    public DeviceUtils$NullBuildSerialException() {
        super("Device SERIAL is null.");
    }
}
