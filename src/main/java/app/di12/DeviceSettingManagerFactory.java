/*
 * Bridges KoinDeviceServices into Dagger for DeviceSettingManager. get() feeds the held module and
 * a KoinApplication from the held Provider into the static provideDeviceSettingManager, which
 * calls getDeviceSettingManager and checks the result.
 */
package app.di12;

import com.braredor.kmm.client.device.DeviceSettingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies DeviceSettingManager from KoinDeviceServices with a KoinApplication pulled on every get();
 * the factory caches nothing.
 */
public final class DeviceSettingManagerFactory implements Factory {
    private final KoinDeviceServices module;
    private final Provider provider;


    public DeviceSettingManagerFactory(KoinDeviceServices koinDeviceServices, Provider daggerProvider) {
        this.module = koinDeviceServices;
        this.provider = daggerProvider;
    }

    /**
     * Rejects a null from getDeviceSettingManager with NullPointerException, so injection sites
     * never see null.
     */
    public static DeviceSettingManager provideDeviceSettingManager(KoinDeviceServices koinDeviceServices, KoinApplication paramsHolder) {
        return (DeviceSettingManager) Preconditions.checkNotNull(koinDeviceServices.getDeviceSettingManager(paramsHolder));
    }

    public static DeviceSettingManagerFactory create(KoinDeviceServices koinDeviceServices, Provider daggerProvider) {
        return new DeviceSettingManagerFactory(koinDeviceServices, daggerProvider);
    }

    @Override
    public DeviceSettingManager get() {
        // The raw Provider result is cast to KoinApplication, so any other type throws
        // ClassCastException here.
        return provideDeviceSettingManager(this.module, (KoinApplication) this.provider.get());
    }
}
