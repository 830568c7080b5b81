/*
 * Exposes device-side client objects by looking each type up in the Koin application passed to the
 * call, with one open method per type, so a subclass can override a single lookup and keep the
 * rest. Nothing is cached here. Whether repeated calls share an instance depends on how Koin
 * declares the type, and a missing definition makes get throw.
 */
package app.di12

import com.braredor.kmm.client.ClientSession
import com.braredor.kmm.client.DeviceClient
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.DeviceNotificationManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.device.DeviceSettingManager
import org.koin.core.KoinApplication

open class KoinDeviceServices {

    open fun getDeviceAppManager(koin: KoinApplication) = koin.koin.get<DeviceAppManager>()

    open fun getDeviceBasicManager(koin: KoinApplication) = koin.koin.get<DeviceBasicManager>()

    open fun getDeviceClient(koin: KoinApplication) = koin.koin.get<DeviceClient>()

    open fun getDeviceNotificationManager(koin: KoinApplication) = koin.koin.get<DeviceNotificationManager>()

    open fun getDeviceOSManager(koin: KoinApplication) = koin.koin.get<DeviceOSManager>()

    open fun getDeviceSettingManager(koin: KoinApplication) = koin.koin.get<DeviceSettingManager>()

    open fun getClientSession(koin: KoinApplication) = koin.koin.get<ClientSession>()

}
