/*
 * Dagger factory for DeviceManager. get() reads a Context and a DeviceSettingManager from its two
 * providers, casts them, and passes both to newInstance, creating a new DeviceManager on every
 * call.
 */
package app.device;

import android.content.Context;

import com.braredor.kmm.client.device.DeviceSettingManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceManagerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider deviceInfoProvider;

    /**
     * daggerProvider must supply the Context and deviceInfo the DeviceSettingManager; if the
     * providers are swapped, get() fails with a ClassCastException.
     */
    public DeviceManagerFactory(Provider daggerProvider, Provider deviceInfo) {
        contextProvider = daggerProvider;
        deviceInfoProvider = deviceInfo;
    }

    public static DeviceManagerFactory create(Provider daggerProvider, Provider deviceInfo) {
        return new DeviceManagerFactory(daggerProvider, deviceInfo);
    }

    public static DeviceManager newInstance(Context context, DeviceSettingManager deviceInfo) {
        return new DeviceManager(context, deviceInfo);
    }

    @Override
    public DeviceManager get() {
        return newInstance(
                (Context) contextProvider.get(),
                (DeviceSettingManager) deviceInfoProvider.get()
        );
    }
}
