/*
 * Builds RequestHeaders through its create function from four unqualified definitions resolved
 * from the scope: the device app, basic and OS managers and the DataStore cookie storage.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import com.braredor.kmm.data.service.ktor.client.RequestHeaders
import org.koin.core.scope.Scope

internal object DeviceClientServiceFactory: (Scope, DefaultSettings) -> RequestHeaders {
    override fun invoke(p1: Scope, p2: DefaultSettings): RequestHeaders {
        // Arguments are resolved in the order written before create runs, so a missing
        // registration for any of the four types throws and no headers are created. Each invoke
        // calls create again.
        return RequestHeaders.create(
            deviceAppManager = p1.get(DeviceAppManager::class, null, null) as DeviceAppManager,
            deviceBasicManager = p1.get(DeviceBasicManager::class, null, null) as DeviceBasicManager,
            deviceOSManager = p1.get(DeviceOSManager::class, null, null) as DeviceOSManager,
            cookiesStorage = p1.get(DataStoreCookiesStorage::class, null, null) as DataStoreCookiesStorage
        )
    }
}
