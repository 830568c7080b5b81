/*
 * Keeps a server-side device record in step with device data gathered locally by a set of
 * DeviceDataStore managers. The init block subscribes to repository and manager flows on one
 * shared scope. Device results either cache and distribute the device through update or clear
 * everything through flush. User results, notification values and locale changes call
 * updateUserId. updateUserId compares the current manager values with lastData and then posts a
 * new device or puts only the changed fields, and the repository's reply flows back into update.
 */
package com.braredor.kmm.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.braredor.kmm.client.device.DeviceAdvertisingManager
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.DeviceDataStore
import com.braredor.kmm.client.device.DeviceNetworkManager
import com.braredor.kmm.client.device.DeviceNotificationManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.device.DeviceScreenManager
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.client.device.DeviceSpecificationManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.util.asDispatcher
import device.DeviceRepository
import app.errors.AppError
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Device
import app.model.User
import user.UserRepository

/**
 * managers must hold at least one instance of each manager type looked up below, because first()
 * throws if none matches. DeviceNotificationManager and DeviceBasicManager are needed as soon as
 * the object is built, and the others once updateUserId runs.
 */
abstract class ClientSession(
    private val deviceRepo: DeviceRepository,
    userRepo: UserRepository,

    private val userBasicManager: UserBasicManager,

    private val managers: List<DeviceDataStore>,
    private val preferences: DataStore<Preferences>
) {
    companion object {
        /**
         * One scope is shared by every ClientSession instance. Because of the SupervisorJob, a
         * failing collector or launch does not cancel the other jobs running on it.
         */
        val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    }

    /**
     * Holds the device from the last successful repository result, and is null after flush.
     * updateUserId both diffs against it and uses it as a gate.
     */
    var lastData: Device? = null
        private set

    /**
     * A null or blank value is ignored and the previous locale is kept. Any other value triggers a
     * sync with the current user id, or with 0, which updateUserId skips.
     */
    var locale: String? = null
        set(value) {
            if (!value.isNullOrBlank()) {
                field = value
                updateUserId(userBasicManager.userId ?: 0)
            }
        }

    init {
        merge(deviceRepo.readFlow, deviceRepo.postFlow, deviceRepo.putFlow)
            .onEach {
                val data = it.data
                if (data != null) {
                    // Only results that carry data are handled. A DeviceNotFoundError wipes local
                    // state, and any other error is ignored, so the cached device stays unchanged.
                    if (it.error?.type == AppError.ApiError.DeviceError.DeviceNotFoundError) flush()
                    else if (!it.isError()) update(data as Device)
                }
            }.launchIn(scope)

        merge(userRepo.meFlow, userRepo.idFlow)
            .onEach {
                // If the data is not a User or has no id, the id becomes 0 and no request is sent.
                if (!it.isError()) updateUserId((it.data as? User)?.id ?: 0)
            }.launchIn(scope)

        merge(userRepo.deleteFlow, userRepo.logoutFlow)
            .onEach {
                // A successful account deletion or logout resets all device state.
                if (!it.isError()) flush()
            }.launchIn(scope)

        managers.filterIsInstance<DeviceNotificationManager>().first()
            .run {
                // Null and blank emissions are dropped, so only real notification or token values
                // start a sync.
                merge(notifications, fcmTokens)
                    .filter { !it.isNullOrBlank() }
                    .onEach { updateUserId(userBasicManager.userId ?: 0) }
            }
            .launchIn(scope)

        managers.filterIsInstance<DeviceBasicManager>().first()
            .run {
                // The first emitted value is skipped, repeated ids are not fetched again, and only
                // positive ids lead to a fetch.
                deviceFlow.drop(1).distinctUntilChanged().filterNotNull().filter { it > 0 }
                    .onEach { deviceRepo.fetchDevice(DeviceRepositoryConfig.GetParams(it)) }
            }
            .launchIn(scope)
    }
    /**
     * lastData is cleared at once, while the managers and preferences are cleared later in the
     * coroutine. Until that runs, the managers may still report the old device.
     */
    private fun flush() {
        Logger.debug("Client -> Device -> Flush")
        lastData = null
        scope.launch {
            managers.forEach { it.flush() }
            // Runs after every manager has flushed, and removes all managers' keys in a single
            // preferences edit.
            preferences.edit { managers.forEach { m -> m.removeFromPreferences(it) } }
        }
    }

    private fun update(data: Device) {
        Logger.debug("Client -> Device -> Update")
        // lastData is set before the launch, so the updateUserId call below diffs against this
        // device even though the managers are updated in a separate coroutine.
        lastData = data
        scope.launch {
            managers.forEach { it.setDevice(data) }
            preferences.edit { managers.forEach { m -> m.writeToPreferences(it) } }
        }
        updateUserId((userBasicManager.userId ?: 0))
    }

    // Sends only the device fields that differ from the last known device.
    private fun updateUserId(id: Int) {
        scope.launch {
            // An id of 0 means there is no known user, so nothing is sent.
            if (id == 0) return@launch
            // A missing device id counts as 0, which leads to a post further down rather than a
            // put.
            val deviceId = managers.filterIsInstance<DeviceBasicManager>().first().deviceId ?: 0
            // A device id is known but its data is not loaded yet. Diffing against null would mark
            // every field as changed, so the method waits for a later call.
            if (deviceId > 0 && lastData == null) {
                return@launch
            }
            // Each takeIf keeps the current value only if it differs. For example, if the stored
            // advertising id equals the current one, the result is null and the field is left out.
            // When lastData is null, every non-null value is kept.
            val adsId = managers.filterIsInstance<DeviceAdvertisingManager>().first().advertisingId
                .takeIf { it != lastData?.advertisingId }

            val appVersion = managers.filterIsInstance<DeviceAppManager>().first().appVersion
                .takeIf { it != lastData?.appVersion }

            // The comparison ignores case, so "Android" against a stored "android" counts as
            // unchanged.
            val os = managers.filterIsInstance<DeviceOSManager>().first().osName
                .takeIf { it?.lowercase() != lastData?.os?.lowercase() }
            val osVersion = managers.filterIsInstance<DeviceOSManager>().first().osVersion
                .takeIf { it?.lowercase() != lastData?.osVersion?.lowercase() }

            val height = managers.filterIsInstance<DeviceScreenManager>().first().height
                .takeIf { it != lastData?.height }
            val width = managers.filterIsInstance<DeviceScreenManager>().first().width
                .takeIf { it != lastData?.width }

            // The comparison also ignores surrounding spaces, so " Carrier " matches a stored
            // "carrier".
            val networkProvider = managers.filterIsInstance<DeviceNetworkManager>().first().networkProvider
                .takeIf { it?.lowercase()?.trim() != lastData?.networkProvider?.lowercase()?.trim() }
            val ip = managers.filterIsInstance<DeviceNetworkManager>().first().ip
                .takeIf { it != lastData?.ip }

            val locale = managers.filterIsInstance<DeviceSettingManager>().first().locale
                .takeIf { it?.lowercase() != lastData?.locale?.lowercase() }
            val timezone = managers.filterIsInstance<DeviceSettingManager>().first().timezone
                .takeIf { it?.lowercase() != lastData?.timezone?.lowercase() }

            val manufacturer = managers.filterIsInstance<DeviceSpecificationManager>().first().manufacturer
                .takeIf { it?.lowercase() != lastData?.manufacturer?.lowercase() }
            val model = managers.filterIsInstance<DeviceSpecificationManager>().first().model
                .takeIf { it?.lowercase() != lastData?.model?.lowercase() }

            val deviceToken = managers.filterIsInstance<DeviceNotificationManager>().first().deviceToken
                .takeIf { it != lastData?.deviceToken }
            val fcmToken = managers.filterIsInstance<DeviceNotificationManager>().first().fcmToken
                .takeIf { it != lastData?.fcmToken }

            // Uses the session's locale property, not the settings manager's locale, and compares
            // it with the stored androidReferrer.
            val referrer = this@ClientSession.locale
                .takeIf { it != lastData?.androidReferrer }
            // locale is not in this list, so a change in the settings locale alone does not send a
            // request.
            if (listOfNotNull(
                    adsId,
                    appVersion,
                    os,
                    osVersion,
                    height,
                    width,
                    networkProvider,
                    ip,
                    timezone,
                    manufacturer,
                    model,
                    deviceToken,
                    fcmToken,
                    referrer
                ).isEmpty()
            ) return@launch

            // Only reached when something else changed. It logs when a device is known and the
            // settings locale differs from the stored one.
            if (lastData != null && locale != null) Logger.error(DeviceLocaleException("Locale not recognized: $locale"))

            // With no device id a new device is created, and otherwise the existing one is
            // updated. Null fields are the unchanged ones. The reply returns through postFlow or
            // putFlow into update.
            if (deviceId == 0) deviceRepo.postDevice(
                DeviceRepositoryConfig.PostParams(
                    userId = id,
                    model = model,
                    manufacturer = manufacturer,
                    appVersion = appVersion,
                    timezone = timezone,
                    locale = locale,
                    androidReferrer = referrer,
                    os = os,
                    osVersion = osVersion,
                    width = width,
                    height = height,
                    networkProvider = networkProvider,
                    ip = ip,
                    deviceToken = deviceToken,
                    fcmToken = fcmToken,
                    advertisingId = adsId
                )
            )
            else deviceRepo.putDevice(
                DeviceRepositoryConfig.PutParams(
                    deviceId = deviceId,
                    userId = id,
                    model = model,
                    manufacturer = manufacturer,
                    appVersion = appVersion,
                    timezone = timezone,
                    locale = locale,
                    androidReferrer = referrer,
                    os = os,
                    osVersion = osVersion,
                    width = width,
                    height = height,
                    networkProvider = networkProvider,
                    ip = ip,
                    deviceToken = deviceToken,
                    fcmToken = fcmToken,
                    advertisingId = adsId
                )
            )
            // Makes the launch block end in Unit whatever the if/else expression returns.
            Unit
        }
    }
}
