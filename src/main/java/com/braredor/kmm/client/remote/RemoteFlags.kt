package com.braredor.kmm.client.remote

// Feature switches.
interface RemoteFlags {
    val isEnabled: Boolean
    val isVisible: Boolean

    fun hasDetailsOpenChannelView(): Boolean
}
