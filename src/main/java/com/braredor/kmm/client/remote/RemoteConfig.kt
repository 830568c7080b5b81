package com.braredor.kmm.client.remote

// The remote configuration under the name these callers import; it is RemoteConfigClient.
typealias RemoteConfig = com.braredor.kmm.client.remote.RemoteConfigClient
