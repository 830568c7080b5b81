package com.braredor.manager.config

// The remote URLs under the name the legacy community actions dialog injects.
typealias RequestConfig = com.braredor.kmm.client.remote.RemoteUrls
