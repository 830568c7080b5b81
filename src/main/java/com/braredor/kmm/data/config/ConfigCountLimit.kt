package com.braredor.kmm.data.config

/**
 * A request that also reports a countLimit alongside its value.
 */
interface ConfigCountLimit : ConfigEntry {
    val countLimit: Int
}
