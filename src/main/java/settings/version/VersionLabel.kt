/*
 * Formats the settings version text from resource templates, adding the app code only when the
 * constructor flag is set.
 */
package settings.version

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.device.DeviceAppManager

class VersionLabel(
    private val appContext: Context,
    private val showVersionWithCodeAndBranch: Boolean,
    deviceAppManager: DeviceAppManager,
) : VersionLabelBase(deviceAppManager) {
    override fun formatVersion(version: String, appCode: Int): String {
        return if (showVersionWithCodeAndBranch) {
            // For example, version 2.1 with code 57 fills the with-code template with "2.1" and
            // "57", because the code is passed as a string.
            appContext.getString(ResourceIds.app_version_format_with_code, version, appCode.toString())
        } else {
            appContext.getString(ResourceIds.app_version_format, version)
        }
    }
}
