/*
 * Wraps a post-device use case and a device-info transmitter, in that order, into a new
 * LegacyPostDeviceDependencies through one static method.
 */
package app.di2;

import app.continuation2.DeviceInfoTransmitter;
import app.continuation2.PostDeviceUseCase;

import app.postdevice.LegacyPostDeviceDependencies;

import dagger.internal.Factory;

public abstract class ObjectFactory implements Factory<Object> {
    public static LegacyPostDeviceDependencies create(PostDeviceUseCase postDeviceUseCase, DeviceInfoTransmitter deviceInfoTransmitter) {
        return new LegacyPostDeviceDependencies(postDeviceUseCase, deviceInfoTransmitter);
    }
}
