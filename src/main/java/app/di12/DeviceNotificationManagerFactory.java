package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.device.DeviceNotificationManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves DeviceNotificationManager through KoinDeviceServices.getDeviceNotificationManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class DeviceNotificationManagerFactory implements Factory<DeviceNotificationManager> {
    private final KoinDeviceServices module;
    private final Provider provider;

    public DeviceNotificationManagerFactory(KoinDeviceServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DeviceNotificationManagerFactory create(KoinDeviceServices module, Provider provider) {
        return new DeviceNotificationManagerFactory(module, provider);
    }

    @Override
    public DeviceNotificationManager get() {
        return Preconditions.checkNotNullFromProvides(module.getDeviceNotificationManager((KoinApplication) this.provider.get()));
    }
}
