/*
 * Chooses an update prompt by comparing the app's version numbers from PlatformInfo with server
 * values from RemoteInfo. The three checks run in a fixed order, and the first one that holds
 * decides the result.
 */
package app.update

import com.braredor.kmm.client.remote.RemoteInfo
import com.braredor.manager.updater.UpdateType
import platform.PlatformInfo

/**
 * Compares version values from [config] (server) with [platform] (app).
 * Returns null when [isBelowMinimum] holds; otherwise blocked, then required, else null.
 */
class UpdateChecker2(
    private val config: RemoteInfo,
    private val platform: PlatformInfo,
) : UpdateProvider {

    override fun getUpdateInfo(): UpdateType? = when {
            isBelowMinimum() -> null
            isBlockedVersion() -> UpdateType.ImmediateUpdate
            isBelowRequired() -> UpdateType.FlexibleUpdate
            else -> null
        }

    /**
     * A name that is not an integer counts as 0, so the check then holds only for a negative
     * minimumVersion.
     */
    private fun isBelowMinimum(): Boolean =
        platform.minimumVersion < (config.name.toIntOrNull() ?: 0)

    private fun isBelowRequired(): Boolean =
        platform.version < config.timestamp

    private fun isBlockedVersion(): Boolean {
        val currentVersion = platform.version
        val blockedList = config.items
        // Example: with version 5 and versionCode 3, the version is blocked only if items contains
        // 5.
        return currentVersion < config.versionCode || blockedList.contains(currentVersion)
    }
}
