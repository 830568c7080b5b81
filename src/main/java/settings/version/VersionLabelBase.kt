/*
 * Holds the settings version entry template: createInfo reads the version name and code from
 * DeviceAppManager, passes them to the subclass's formatVersion, and wraps the result in
 * SettingsInfo.
 */
package settings.version

import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.feature.settings.SettingsInfo

abstract class VersionLabelBase(
    private val deviceAppManager: DeviceAppManager,
) {

    abstract fun formatVersion(
        version: String,
        appCode: Int,
    ): String

    fun createInfo(): SettingsInfo {
        return SettingsInfo(
            versionText = formatVersion(
                deviceAppManager.appVersion,
                deviceAppManager.appCode
            )
        )
    }
}
