package app.device;

import android.content.Context;

import com.braredor.kmm.client.device.DeviceSettingManager;

import n90.a_2;

import w80.e_2;

public final class DeviceManagerFactory implements e_2 {
    private final a_2 contextProvider;
    private final a_2 deviceInfoProvider;

    public DeviceManagerFactory(a_2 daggerProvider, a_2 deviceInfo) {
        contextProvider = daggerProvider;
        deviceInfoProvider = deviceInfo;
    }

    public static DeviceManagerFactory create(a_2 daggerProvider, a_2 deviceInfo) {
        return new DeviceManagerFactory(daggerProvider, deviceInfo);
    }

    /**
     * Builds a DeviceManager directly from ready values, without going through providers.
     */
    public static DeviceManager newInstance(Context context, DeviceSettingManager deviceInfo) {
        return new DeviceManager(context, deviceInfo);
    }

    /**
     * Both providers are read on every call, so each get() returns a new DeviceManager. The casts
     * fail if a provider yields another type.
     */
    @Override
    public DeviceManager get() {
        return newInstance(
                (Context) contextProvider.get(),
                (DeviceSettingManager) deviceInfoProvider.get()
        );
    }
}
