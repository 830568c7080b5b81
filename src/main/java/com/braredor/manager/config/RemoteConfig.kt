package com.braredor.manager.config

// The remote configuration under the name these callers import; it is RemoteConfigClient.
typealias RemoteConfig = com.braredor.kmm.client.remote.RemoteConfigClient
