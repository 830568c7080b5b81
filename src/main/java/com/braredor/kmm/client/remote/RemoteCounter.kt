package com.braredor.kmm.client.remote

interface RemoteCounter {
    val count: Int?
}
