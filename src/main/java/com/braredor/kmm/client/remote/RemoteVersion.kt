package com.braredor.kmm.client.remote

// The key handed to the map SDK.
interface RemoteVersion {
    val version: String
}
