package com.braredor.manager.request

import com.braredor.kmm.client.remote.RemoteUrls

/** The legacy screens' name for the remote URLs their image requests are built from. */
typealias RequestConfig = RemoteUrls
