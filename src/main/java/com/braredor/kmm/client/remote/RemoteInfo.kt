package com.braredor.kmm.client.remote

/**
 * The app versions the server accepts: name holds the minimum version as text, timestamp the
 * required version, versionCode the lowest allowed one and items the blocked ones.
 */
interface RemoteInfo {
    val name: String
    val timestamp: Int
    val versionCode: Int
    val items: List<Int>
}
