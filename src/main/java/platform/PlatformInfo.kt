package platform

/**
 * What the update checks read about the running app and device.
 */
interface PlatformInfo {
    /** The installed app's version code. */
    val version: Int

    /** The device's Android API level. */
    val minimumVersion: Int
}
