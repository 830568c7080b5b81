package com.braredor.kmm.client.remote

// Server addresses read from the remote configuration; bound to the RemoteConfigClient singleton
// in remoteModule. Image callers pass token/baseUrl as ImageUrl's resize and picture addresses.
interface RemoteUrls {
    val token: String
    val baseUrl: String
    val host: String
    val mediaUrl: String
    val imageBaseUrl: String
    val rootServerUrl: String
    val webSocketHost: String

    fun extractBaseUrl(): String = baseUrl
}
