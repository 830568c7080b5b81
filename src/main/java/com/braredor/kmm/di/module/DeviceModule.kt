/*
 * Builds a Koin module that binds each of nine device manager interfaces to one singleton
 * implementation. It then builds a single DeviceClient from those same manager instances plus four
 * other resolved dependencies. That DeviceClient instance is also exposed as the ClientSession
 * binding. Koin resolves definitions only when they are first requested, so the order of the
 * declarations inside the block does not matter.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.client.ClientSession
import com.braredor.kmm.client.DeviceClient
import com.braredor.kmm.client.device.DeviceAdvertisingManager
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.DeviceNetworkManager
import com.braredor.kmm.client.device.DeviceNotificationManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.device.DeviceScreenManager
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.client.device.DeviceSpecificationManager
import com.braredor.kmm.client.device.datastore.AdvertisingIdDevice
import com.braredor.kmm.client.device.datastore.AppVersionDevice
import com.braredor.kmm.client.device.datastore.DeviceSpecification
import com.braredor.kmm.client.device.datastore.LocaleSettingDevice
import com.braredor.kmm.client.device.datastore.NetworkInfoDevice
import com.braredor.kmm.client.device.datastore.OsInfoDevice
import com.braredor.kmm.client.device.datastore.PreferencesDeviceSpecStore
import com.braredor.kmm.client.device.datastore.PushTokenDevice
import com.braredor.kmm.client.device.datastore.ScreenSizeDevice
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call returns a new Module object, but each singleton is created once per Koin container
 * that loads the module.
 */
fun deviceModule(): Module {
    return module {
        // The bare get() takes its type from the constructor parameter, so a module loaded
        // alongside this one must provide it. Otherwise Koin fails when this manager is first
        // requested.
        single<DeviceAdvertisingManager> {
            AdvertisingIdDevice(get())
        }

        single<DeviceAppManager> {
            AppVersionDevice(get())
        }

        single<DeviceBasicManager> {
            PreferencesDeviceSpecStore(get())
        }

        single<DeviceNetworkManager> {
            NetworkInfoDevice(get())
        }

        single<DeviceNotificationManager> {
            PushTokenDevice()
        }

        single<DeviceOSManager> {
            OsInfoDevice()
        }

        single<DeviceScreenManager> {
            ScreenSizeDevice(get())
        }

        single<DeviceSettingManager> {
            LocaleSettingDevice()
        }

        single<DeviceSpecificationManager> {
            DeviceSpecification()
        }

        // The three leading get() calls and the trailing one are typed by DeviceClient's
        // constructor. Each list entry names its interface so that get resolves that exact
        // singleton, and the list keeps the registration order above.
        single<DeviceClient> {
            DeviceClient(
                get(),
                get(),
                get(),
                listOf(
                    get<DeviceAdvertisingManager>(),
                    get<DeviceAppManager>(),
                    get<DeviceBasicManager>(),
                    get<DeviceNetworkManager>(),
                    get<DeviceNotificationManager>(),
                    get<DeviceOSManager>(),
                    get<DeviceScreenManager>(),
                    get<DeviceSettingManager>(),
                    get<DeviceSpecificationManager>()
                ),
                get()
            )
        }

        // The device client is the app's client session (the component's clientConfig).
        single<ClientSession> { get<DeviceClient>() }
    }
}
